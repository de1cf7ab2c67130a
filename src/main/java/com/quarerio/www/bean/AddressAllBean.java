/*
 * Models the region tree from the edit-address response as four nested list levels: province,
 * city, district and town. Each level has a label and a children list one level down, except the
 * town level, which has no children. Callers walk result, then cityList, then children three times
 * to reach a town. The province level has no value field, unlike the three levels below it.
 */
package com.quarerio.www.bean;

import java.util.List;

/**
 * mdc/address/editAddress 的返回: {code, message, result: {cityList}}, 省市区镇四级, 每级 {label, value, children}
 */
public class AddressAllBean extends BaseBeanNew {

    /**
     * Null if the response has no result key, so check it before reading cityList.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<CityListBean> cityList;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        /**
         * 省
         */
        public static class CityListBean {

            /**
             * A province has only this label, with no numeric code beside it.
             */
            private String label;
            private List<ChildrenBeanXX> children;

            public String getLabel() {
                return label;
            }

            public List<ChildrenBeanXX> getChildren() {
                return children;
            }

            /**
             * 市
             */
            public static class ChildrenBeanXX {

                private String label;
                /**
                 * Numeric city code; as an int it reads 0 when the key is missing or null, the
                 * same as a real 0.
                 */
                private int value;
                private List<ChildrenBeanX> children;

                public String getLabel() {
                    return label;
                }

                public int getValue() {
                    return value;
                }

                public List<ChildrenBeanX> getChildren() {
                    return children;
                }

                /**
                 * 区县
                 */
                public static class ChildrenBeanX {

                    private String label;
                    private int value;
                    /**
                     * Towns of this district, the last level; ChildrenBean has no children list.
                     */
                    private List<ChildrenBean> children;

                    public String getLabel() {
                        return label;
                    }

                    public int getValue() {
                        return value;
                    }

                    public List<ChildrenBean> getChildren() {
                        return children;
                    }

                    /**
                     * 镇/街道
                     */
                    public static class ChildrenBean {

                        private String label;
                        private int value;

                        public String getLabel() {
                            return label;
                        }

                        public int getValue() {
                            return value;
                        }
                    }
                }
            }
        }
    }
}
