/*
 * Keeps the running Application in a static field from onCreate on, so getApp returns null before
 * that point.
 */
package com.jalterel.llds;

import android.app.Application;

public class MyApp extends Application {

    private static MyApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static MyApp getApp() {
        return app;
    }
}
