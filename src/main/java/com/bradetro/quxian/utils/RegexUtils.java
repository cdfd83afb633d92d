/*
 * Static validators for phone numbers, passwords, nicknames and ID-card numbers. Each one checks
 * for null, then matches the whole string against a precompiled pattern.
 */
package com.bradetro.quxian.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    //手机号：1 开头，第二位 3-9，共 11 位
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    //密码：6-16 位字母或数字
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    //昵称：2-16 位中文、字母、数字或下划线
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}$");
    //身份证号：15 位数字，或 17 位数字加一位数字或 X
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

    public static boolean checkMobile(String phone) {
        // matches() needs the entire string to fit, so leading or trailing spaces fail; null
        // returns false rather than throwing.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean checkPassWord(String pass) {
        return pass != null && PASSWORD.matcher(pass).matches();
    }

    public static boolean checkName(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    public static boolean checkIdCard(String id) {
        return id != null && ID_CARD.matcher(id).matches();
    }
}
