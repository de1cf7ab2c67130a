/*
 * Masks the middle four digits of an 11-digit phone number for display.
 */
package com.quarerio.www.utils;

import android.text.TextUtils;

public class PhoneUtil {

    public static String getPhoneStr(String phone) {
        String str;
        // Any other length, null or empty input is returned as is; for example 12345678901 becomes
        // 123****8901.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            StringBuffer bf = new StringBuffer();
            bf.append(phone.substring(0, 3)).append("****")
                    .append(phone.substring(7));
            str = bf.toString();
        } else {
            str = phone;
        }
        return str;
    }

}
