/*
 * Shows lowercase ASCII letters as uppercase while leaving the stored text unchanged.
 */
package com.quarerio.www.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入的小写字母显示为大写, 只改显示不改内容
 */
public class A2bigA extends ReplacementTransformationMethod {

    /**
     * Each character in LOWER is replaced by the character at the same index in UPPER, so both
     * arrays must keep the same length and order.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
