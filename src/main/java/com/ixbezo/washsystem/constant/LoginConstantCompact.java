/*
 * String keys for login-related flags and the current language, where only the first key is final.
 */
package com.ixbezo.washsystem.constant;

public class LoginConstantCompact {

    public static final String isAllowPrivacy = "isAllowPrivacy";

    public static String isFirstLogin = "isFirstLogin";

    public static String isNewsUser = "isNewsUser";

    public static String currentLang = "currentLang";

}
