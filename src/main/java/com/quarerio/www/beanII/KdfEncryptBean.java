/*
 * Carries a token plus bonusRate and shareRate, all as strings, so callers must parse the rates
 * before doing any arithmetic.
 */
package com.quarerio.www.beanII;

/**
 * uac/SDKLoginToken/getKdfToken 的 result
 */
public class KdfEncryptBean {

    private String token;
    private String bonusRate;
    private String shareRate;

    public String getToken() {
        return token;
    }

    public String getBonusRate() {
        return bonusRate;
    }

    public String getShareRate() {
        return shareRate;
    }
}
