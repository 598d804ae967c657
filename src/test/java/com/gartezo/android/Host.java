/*
 * Stands in for the Android system around the app. It keeps a stack of ActivityControllers and,
 * after each slice of main-looper time, follows activities that were started or finished. It also
 * captures permission requests and intents for other apps. Tests call start, then waitFor or
 * settle, and act on the top screen by view-id name.
 */
package com.gartezo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/** Does Android's part for the app under Robolectric: starts the activities the app asks for, closes finished ones, idles the main looper. */
public class Host {
    /**
     * The head is the top screen, so push and peek act on the top.
     */
    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    public final Application app = RuntimeEnvironment.getApplication();
    private Intent permissionRequest;
    /** The last intent for another app. */
    public Intent outside;
    public static final String DEVICE_ID = "5f3a9c1e7b2d4a60";

    static Host current;

    public Host() {
        // Kept so InputShadow can reach the current top activity.
        current = this;
        // the device's own id, which Robolectric leaves unset
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    public static void proxyTo(int port) {
        // OkHttp's default proxy selector reads these properties, so plain-HTTP requests go to the
        // local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public Host start(Class<? extends Activity> type, Intent intent) {
        // The covered screen is paused and stopped, as when a screen opens over it.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(type, intent).setup());
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Idles the main looper, following started and finished activities, until the condition holds or ms pass. */
    public boolean waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // Advances the looper clock by 10 ms, running posted work that is due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            follow();
            if (condition.getAsBoolean()) return true;
            // Real sleep gives OkHttp's worker threads time to deliver replies; the loop runs at
            // least once even when ms is 0.
            SystemClock.sleep(10);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    public void settle(long ms) {
        waitFor(() -> false, ms);
    }

    private void follow() {
        Intent next;
        // Drains every started intent, including ones started by activities launched in this loop.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            try {
                // Permission requests and intents with no component, such as a market: link, are
                // recorded rather than started.
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) permissionRequest = next;
                else if (next.getComponent() == null) outside = next;
                else
                    start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Read after the new starts, so a screen just opened counts as the top.
        ActivityController<? extends Activity> top = stack.peek();
        // Finishing activities are dropped; only the top one is still resumed, so only it is
        // paused and stopped before being destroyed.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (!controller.get().isFinishing()) continue;
            stack.remove(controller);
            (controller == top ? controller.pause().stop() : controller).destroy();
        }
        // When the top was closed, the screen now uncovered is restarted and resumed, as after a
        // back press.
        if (top != stack.peek() && !stack.isEmpty()) stack.peek().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public <T extends View> T view(String id) {
        // Looks up the id by resource name; the cast is unchecked, so a wrong type fails at the
        // caller.
        return top().findViewById(top().getResources().getIdentifier(id, "id", top().getPackageName()));
    }

    public void click(String id) {
        view(id).performClick();
    }

    public void type(String id, String text) {
        EditText field = view(id);
        field.requestFocus();
        field.setText(text);
    }

    public void back() {
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Answers the last permission request as the user would. */
    public void answerPermission(boolean allow) {
        String[] asked = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Grants the permissions as well, so later permission checks agree with the answer.
        if (allow) shadowOf(app).grantPermissions(asked);
        // Delivers the answer as the result of the captured request intent, which is how the
        // activity receives it.
        shadowOf(top()).receiveResult(permissionRequest, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts a user sees in a view tree, hints in brackets. */
    public static String texts(View view) {
        // A hidden view and everything under it add nothing.
        if (!view.isShown()) return "";
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // TextViews, including buttons and fields, end the walk: "OK | " for text, "[Name] | "
            // for a hint alone, and nothing for neither.
            return text.getText().length() > 0 ? text.getText() + " | " : text.getHint() != null ? "[" + text.getHint() + "] | " : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
