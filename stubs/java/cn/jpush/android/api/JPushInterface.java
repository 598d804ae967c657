// Stand-in for the push SDK (the SDK and its service can't be had): keeps in memory whether push
// is stopped, the tags, the alias and the notification builder; nothing is sent anywhere.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static boolean debugMode;
    public static boolean initialized;
    public static boolean stopped;
    public static final Set<String> tags = new HashSet<>();
    public static String alias;
    public static BasicPushNotificationBuilder notificationBuilder;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    /**
     * The sequence argument is ignored and no result is reported. The push SDK runs tag and alias
     * calls in the background and reports each result, with its sequence, to the app's message
     * receiver.
     */
    public static void addTags(Context context, int sequence, Set<String> newTags) {
        tags.addAll(newTags);
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
