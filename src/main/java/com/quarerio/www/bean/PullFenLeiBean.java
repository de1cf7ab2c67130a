/*
 * Holds one STORETYPE string in DataBean; the outer class has no fields of its own.
 */
package com.quarerio.www.bean;

/**
 * 下拉分类, 只用到 DataBean
 */
public class PullFenLeiBean {

    public static class DataBean {

        private String STORETYPE;

        public String getSTORETYPE() {
            return STORETYPE;
        }
    }
}
