/*
 * Top-level category list for the left pane; unlike most beans here it does not extend
 * BaseBeanNew, so code and message are not read.
 */
package com.quarerio.www.bean;

import java.util.List;

/**
 * mdc/category/categoryList 的返回: {code, message, result: [..]}
 */
public class CategoryLeftBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Category id, an int that reads 0 when missing.
         */
        private int id;
        private String mobileName;
        private String bannerImage;

        public int getId() {
            return id;
        }

        /**
         * 左侧列表显示的分类名
         */
        public String getMobileName() {
            return mobileName;
        }

        public String getBannerImage() {
            return bannerImage;
        }
    }
}
