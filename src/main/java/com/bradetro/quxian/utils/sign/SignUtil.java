/*
 * A thin wrapper that passes the string straight to MD5Utils.getMD5.
 */
package com.bradetro.quxian.utils.sign;

import com.bradetro.quxian.utils.MD5Utils;

public class SignUtil {

    //签名：字符串的 MD5（小写十六进制）
    public static String sign(String string) {
        return MD5Utils.getMD5(string);
    }
}
