/*
 * Sends key events injected through InputManagerGlobal on API 34 and up to the current Host's top
 * activity.
 */
package com.gartezo.android;

import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;
import android.view.KeyEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;

/** The device's input system, which Robolectric lacks: an injected key event goes to the top activity. */
@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false, minSdk = 34)
public class InputShadow extends ShadowInputManagerGlobal {
    @Implementation
    protected boolean injectInputEvent(InputEvent event, int mode) {
        // The event is posted, so it arrives on a later idle such as waitFor's; a non-key event
        // would fail its cast.
        new Handler(Looper.getMainLooper()).post(() -> Host.current.top().dispatchKeyEvent((KeyEvent) event));
        return true;
    }
}
