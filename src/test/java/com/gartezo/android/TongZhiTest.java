/*
 * Checks that the notices screen loads its list page with the saved token. The first back press
 * must step back inside the web history without a toast. A back press at the first page must show
 * the press-again-to-exit toast.
 */
package com.gartezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.gartezo.android.activity.TongZhiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TongZhiTest extends AppTest {

    @Test
    public void noticesLoadWithTokenAndBackGoesBackInThePage() {
        saveUser();
        start(TongZhiActivity.class);
        WebView web = host.view("web");
        assertEquals("http://app.example/ywgl/AppTzggBLH/toinfolist?etoken=tok", shadowOf(web).getLastLoadedUrl());
        // Two history entries are pushed so the WebView has exactly one page to go back to.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://app.example/ywgl/AppTzggBLH/info");
        host.back();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
        host.back();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }
}
