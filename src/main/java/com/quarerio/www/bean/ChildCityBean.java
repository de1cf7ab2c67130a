/*
 * Child regions of a city as id and name pairs, on top of the code and message from BaseBeanNew.
 */
package com.quarerio.www.bean;

import java.util.List;

/**
 * mdc/index/getChildCity 的返回: {code, message, result: [{id, name}]}
 */
public class ChildCityBean extends BaseBeanNew {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Int id; a missing value reads 0.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
