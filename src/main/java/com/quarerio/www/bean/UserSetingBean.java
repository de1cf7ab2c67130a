package com.quarerio.www.bean;

/**
 * uac/user/userInfo 与 uac/user/getUserByCode 的返回: {code, message, result}
 */
public class UserSetingBean {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String headPic;
        private int level;
        private String mobile;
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
