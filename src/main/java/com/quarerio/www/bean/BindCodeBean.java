/*
 * Result of binding an invitation code; the state integer sits two objects deep, under
 * result.state.state.
 */
package com.quarerio.www.bean;

/**
 * uac/user/bandInvitationCode 的返回: {code, message, result: {state: {state}}}
 */
public class BindCodeBean extends BaseBeanNew {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private StateBean state;

        public StateBean getState() {
            return state;
        }

        public static class StateBean {

            /**
             * Reads 0 if absent, since an int cannot be null.
             */
            private int state;

            public int getState() {
                return state;
            }
        }
    }
}
