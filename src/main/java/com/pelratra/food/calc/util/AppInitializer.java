package com.pelratra.food.calc.util;

import com.pelratra.food.calc.common.AppConfig;

/**
 * Makes sure the app's settings are loaded once the main screen opens, also when it was not reached through the
 * launcher.
 */
public class AppInitializer {
    public static void init() {
        if (AppConfig.initRequired) {
            AppConfig.initialize();
        }
    }
}
