/*
 * Makes the push library's default notification builder use the app logo as the status-bar icon
 * for notifications shown after the call.
 */
package com.gartezo.android.Util;

import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.gartezo.android.R;

public class JPushUtil1 {

    //通知栏使用应用的logo
    public static void setLogo(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.mipmap.logo;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }
}
