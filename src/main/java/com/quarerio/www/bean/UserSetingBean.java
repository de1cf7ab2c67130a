/*
 * Adds a profile result to the code and message from BaseBeanNew.
 */
package com.quarerio.www.bean;

/**
 * uac/user/userInfo 与 uac/user/getUserByCode 的返回: {code, message, result}
 */
public class UserSetingBean extends BaseBeanNew {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String headPic;
        /**
         * Level is an int here but a String in the UserBean of UserInfoBean; convert before
         * comparing the two.
         */
        private int level;
        private String mobile;
        /**
         * Code field of the profile, separate from the response code inherited from BaseBeanNew.
         */
        private String code;
        private String nickname;

        public String getHeadPic() {
            return headPic;
        }

        public int getLevel() {
            return level;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCode() {
            return code;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
