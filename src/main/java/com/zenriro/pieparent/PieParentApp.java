/*
 * Application subclass holding a static readiness flag with a static getter.
 */
package com.zenriro.pieparent;

import android.app.Application;

public class PieParentApp extends Application {

    public static boolean appReady;

    public static boolean getAppReady() {
        return appReady;
    }
}
