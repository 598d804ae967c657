/*
 * Application class that keeps the device id in a static field.
 */
package com.gartezo.android;

import android.app.Application;

public class businessApp extends Application {
    //设备ID
    public static String androidId;
}
