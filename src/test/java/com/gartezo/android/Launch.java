/*
 * Drives the app step by step against a real local backend instead of a mock server. Each step
 * acts on the current Host and lets 800 ms pass. It then prints the top screen's class, its
 * visible texts, any dialog that is showing, and the step's toast.
 */
package com.gartezo.android;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.gartezo.android.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher under Robolectric and prints each screen; not a test (surefire's
 * default includes skip it). mvn -q test -Dtest=Launch [-Dbackend.port=8089] [-Dsteps="a;b;..."]
 * Steps: id=text types into a field, id clicks a view, allow/deny answers a permission request,
 * ok/cancel presses a dialog button, back presses the back key, start launches the app again.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private Host host;

    @Test
    public void run() {
        // The backend.port property picks the local port that the app's HTTP is proxied to.
        Host.proxyTo(Integer.getInteger("backend.port", 8089));
        step("start");
        // Steps are split on semicolons and trimmed; empty ones are skipped, so a trailing
        // semicolon is harmless.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) step(step.trim());
        }
    }

    private void step(String step) {
        // Cleared first, so only a toast from this step is printed.
        ShadowToast.reset();
        int eq = step.indexOf('=');
        if (step.equals("start")) {
            // A new Host replaces the old one, whose activities are no longer followed.
            host = new Host().start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        } else if (eq > 0) {
            // Splits at the first '=', so the text may itself contain '='; a step that starts with
            // '=' is treated as an id to click.
            host.type(step.substring(0, eq), step.substring(eq + 1));
        } else if (step.equals("allow") || step.equals("deny")) {
            host.answerPermission(step.equals("allow"));
        } else if (step.equals("ok") || step.equals("cancel")) {
            ((AlertDialog) Host.dialog()).getButton(step.equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        } else if (step.equals("back")) {
            host.back();
        } else {
            host.click(step);
        }
        host.settle(800);
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("> " + step);
        System.out.println("  screen: " + (host.top() == null ? "(none: the app has closed)" : host.top().getClass().getSimpleName()));
        if (host.top() != null) System.out.println("  texts:  " + Host.texts(host.top().getWindow().getDecorView()));
        Dialog dialog = Host.dialog();
        if (dialog != null) System.out.println("  dialog: " + Host.texts(dialog.getWindow().getDecorView()));
        if (toast != null) System.out.println("  toast:  " + toast);
    }
}
