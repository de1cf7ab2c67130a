/*
 * Checks that a string is all ASCII digits.
 */
package com.quarerio.www.utils;

public class LYCKTextUtils {

    /**
     * 是否全是数字 0-9
     */
    public static boolean isNumeric(String str) {
        // matches needs the whole string to match, and + needs at least one digit, so "" gives
        // false. A null argument throws NullPointerException.
        return str.matches("[0-9]+");
    }
}
