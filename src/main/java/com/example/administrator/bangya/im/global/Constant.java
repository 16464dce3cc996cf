package com.example.administrator.bangya.im.global;

/**
 * The stored login ("userInfo"), kept current by MyApplication.
 */
public class Constant {
    public static String USER_NAME;
    public static String PASS_WORD;
    public static String AGENT_ID;
    public static String SERVICE_ID;
}
