/*
 * Second-level category groups: each ResultBean is a titled group holding a list of categories
 * with id, name and image. It does not extend BaseBeanNew, so the response code and message are
 * not read.
 */
package com.quarerio.www.bean;

import java.util.List;

/**
 * mdc/v2/category/categorySecond 的返回: {code, message, result: [..]}
 */
public class CategorySecondBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String categoryName;
        /**
         * Entries listed under categoryName; null if the key is absent.
         */
        private List<CategoryListBean> categoryList;

        public String getCategoryName() {
            return categoryName;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public static class CategoryListBean {

            private int id;
            private String mobileName;
            private String image;

            public int getId() {
                return id;
            }

            public String getMobileName() {
                return mobileName;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
