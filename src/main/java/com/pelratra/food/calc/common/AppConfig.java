package com.pelratra.food.calc.common;

/**
 * App-wide settings. LauncherActivity replaces umengId with the remote one.
 */
public class AppConfig {
    public static String umengId = "";
    public static boolean initRequired = true;
    public static boolean showCustomerService = false;
    public static String customerServiceQq = "";

    public static void initialize() {
        initRequired = false;
    }
}
