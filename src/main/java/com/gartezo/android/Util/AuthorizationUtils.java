/*
 * Names the phone-state permission to request and reads the device's ANDROID_ID setting, which the
 * tests set to Host.DEVICE_ID.
 */
package com.gartezo.android.Util;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;

public class AuthorizationUtils {
    public static final String[] IMEIPermissions = {Manifest.permission.READ_PHONE_STATE};

    //设备ID
    public static String getSerialNumber(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
