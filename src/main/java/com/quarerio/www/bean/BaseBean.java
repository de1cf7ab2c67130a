/*
 * Older response envelope in which the status sits in a nested statusInfo object, not at top level
 * as in BaseBeanNew.
 */
package com.quarerio.www.bean;

/**
 * 返回: {statusInfo: {code, message}}, code "COMCC00000" 为成功
 */
public class BaseBean {

    /**
     * Null if the response lacks statusInfo.
     */
    private StatusInfoBean statusInfo;

    public StatusInfoBean getStatusInfo() {
        return statusInfo;
    }

    public static class StatusInfoBean {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
