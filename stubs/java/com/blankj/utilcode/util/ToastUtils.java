// Stand-in for the utility library's ToastUtils (only an AndroidX build is served): a short Toast
// through the application context.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.widget.Toast;

public final class ToastUtils {

    public static void showShort(CharSequence text) {
        // The toast is shown on the calling thread, whereas the library's ToastUtils posts it to
        // the main thread.
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
