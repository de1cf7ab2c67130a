/*
 * User center data under data: a profile in user plus earnings figures and a level name. It
 * declares its own code instead of extending BaseBeanNew, and only UserBean is Serializable, so
 * DataBean itself cannot be serialized.
 */
package com.quarerio.www.bean;

import java.io.Serializable;

/**
 * api/userIndex 的返回: {code, message, data}
 */
public class UserInfoBean {

    private int code;
    /**
     * Null if the response has no data key.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;
        /**
         * Earnings figures arrive as strings and are kept as sent; parse them before arithmetic.
         */
        private String today_estimated_earnings;
        private String sum_estimate;
        private String cashable_income;
        private String level_name;

        public UserBean getUser() {
            return user;
        }

        public String getToday_estimated_earnings() {
            return today_estimated_earnings;
        }

        public String getSum_estimate() {
            return sum_estimate;
        }

        public String getCashable_income() {
            return cashable_income;
        }

        public String getLevel_name() {
            return level_name;
        }

        /**
         * Serializable, because VipGoodsListBean holds one.
         */
        public static class UserBean implements Serializable {

            /**
             * Fields are only String or int, so Serializable holds; adding a field of a
             * non-serializable type would break it.
             */
            private String code;
            private String level;
            /**
             * State is a string here, while login responses give state as an int; compare it with
             * string values.
             */
            private String state;
            private String user_id;
            private String head_pic;
            private String nickname;
            private String mobile;
            /**
             * Expiry kept as an unparsed string.
             */
            private String level_expire_time;
            /**
             * Order counts by status as ints; a missing count reads 0.
             */
            private int waitPay;
            private int waitSend;
            private int waitReceive;
            /**
             * Same kind of count, in snake_case to match its key.
             */
            private int return_count;

            public String getCode() {
                return code;
            }

            public String getLevel() {
                return level;
            }

            public String getState() {
                return state;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getLevel_expire_time() {
                return level_expire_time;
            }

            public int getWaitPay() {
                return waitPay;
            }

            public int getWaitSend() {
                return waitSend;
            }

            public int getWaitReceive() {
                return waitReceive;
            }

            public int getReturn_count() {
                return return_count;
            }
        }
    }
}
