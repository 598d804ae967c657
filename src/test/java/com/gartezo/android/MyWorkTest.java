/*
 * Robolectric tests of the work screen with a saved login. They cover the four count rows filled
 * from getNum and reloaded by a pull gesture, and the update dialog that sends the user to a store
 * app. They also cover the web page opened from td_tv and the bottom tabs. Each test sets the
 * server's reply before starting the activity. Results arrive after start returns, so each test
 * polls with host.waitFor for up to five seconds rather than asserting at once.
 */
package com.gartezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.gartezo.android.activity.MyWorkActivity;
import com.gartezo.android.activity.TongZhiActivity;
import com.gartezo.android.activity.UserActivity;
import com.gartezo.android.activity.WebActivity;
import com.gartezo.android.bean.ItemBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyWorkTest extends AppTest {

    /**
     * Every test here starts with a saved user, whose token "tok" the requests are expected to
     * carry as etoken.
     */
    @Before
    public void loggedIn() {
        saveUser();
    }

    /**
     * Turns the list into one string so that a single compare checks labels, counts and icons. The
     * list's adapter comes wrapped in HeaderViewListAdapter, so it is unwrapped to reach the
     * PullAdapter.
     */
    private String rows() {
        PullToRefreshListView pull = host.view("pull");
        PullAdapter adapter = (PullAdapter) ((HeaderViewListAdapter) pull.getRefreshableView().getAdapter()).getWrappedAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            ItemBean item = (ItemBean) adapter.getItem(i);
            // Each row adds name, count and a mark: a space when the row's image is the one
            // expected at that position (dfl, dfk, dsh, cq in that order), otherwise "? ". For
            // example, rows A and B with counts 3 and 1 and the right icons give "A3 B1 ". A fifth
            // row would index past the four-entry icon array and throw.
            out.append(item.getName()).append(item.getNum()).append(item.getImg() == new int[]{R.mipmap.dfl, R.mipmap.dfk, R.mipmap.dsh, R.mipmap.cq}[i] ? " " : "? ");
        }
        return out.toString();
    }

    /**
     * Builds a long downward drag at x=100 from y=10 to y=900, sent as 30 moves of 30 pixels each.
     * The list therefore sees a continuous pull rather than a jump. The test below expects this
     * gesture to trigger a reload.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 900; y += 30) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    @Test
    public void countsComeFromTheServer() throws Exception {
        // The four fields distnum, fknum, spnum and cqnum feed the four rows in that order, as the
        // expected string below shows.
        answer("/AppLoginBLH/getNum", "{\"code\":1,\"data\":{\"distnum\":3,\"fknum\":1,\"spnum\":2,\"cqnum\":4}}");
        start(MyWorkActivity.class);
        assertTrue(host.waitFor(() -> rows().equals("待分流3 待反馈1 待审批2 超期件4 "), 5000));
        assertEquals("tok", request("/AppLoginBLH/getNum").queryParameter("etoken"));
        // A different reply is set before the pull, so the new counts prove the refresh made a
        // fresh request.
        answer("/AppLoginBLH/getNum", "{\"code\":1,\"data\":{\"distnum\":5,\"fknum\":0,\"spnum\":0,\"cqnum\":0}}");
        pullDown(host.view("pull"));
        assertTrue(host.waitFor(() -> rows().equals("待分流5 待反馈0 待审批0 超期件0 "), 5000));
    }

    @Test
    public void newerVersionAsksToUpdateFromTheStore() throws Exception {
        // Server version 2 is newer than the app, whose version counts as current when the server
        // says 1 (see checkUpdateWhenCurrent in UserTest).
        answer(Final.URL_GET_BANBEN_NEW, "{\"code\":1,\"data\":{\"androidVersion\":\"2\"}}");
        start(MyWorkActivity.class);
        assertTrue(host.waitFor(() -> Host.dialog() != null, 5000));
        assertEquals("tok", request(Final.URL_GET_BANBEN_NEW).queryParameter("etoken"));
        AlertDialog dialog = (AlertDialog) Host.dialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("发现新版本"));
        // The first press comes while no store app is installed, so only the install-the-store
        // toast is expected.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请您先安装应用宝，再来执行更新", ShadowToast.getTextOfLatestToast());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.tencent.android.qqdownloader";
        // Adding a package with the store's name to the shadow package manager is enough for the
        // second press to hand off to it.
        shadowOf(app.getPackageManager()).installPackage(store);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(20);
        // The market intent must name this app's package and be pinned to the store package, so no
        // other market app receives it.
        assertEquals("market://details?id=com.gartezo.android", host.outside.getDataString());
        assertEquals(store.packageName, host.outside.getPackage());
    }

    @Test
    public void workPageCarriesTheToken() {
        start(MyWorkActivity.class);
        // The loop runs twice: once leaving through the in-page back image and once through the
        // system back key. Both must return to the work screen, and the page must open the same
        // way on the second visit.
        for (int i = 0; i < 2; i++) {
            host.click("td_tv");
            waitTop(WebActivity.class);
            assertEquals("http://app.example/ywgl/td/totd?etoken=tok", shadowOf(host.<WebView>view("web")).getLastLoadedUrl());
            assertEquals("提调", host.<TextView>view("tv_title").getText().toString());
            // The title bar background must be the app's blue colour.
            assertEquals(app.getColor(R.color.blue), ((ColorDrawable) host.view("rl").getBackground()).getColor());
            if (i == 0) host.click("img_back");
            else host.back();
            waitTop(MyWorkActivity.class);
        }
    }

    @Test
    public void bottomTabsOpenTheirScreens() {
        start(MyWorkActivity.class);
        // This tab order covers all six moves between the three screens, including coming back to
        // the work screen from each of the other two.
        String[] tabs = {"btv_1", "btv_3", "btv_2", "btv_3", "btv_1", "btv_2"};
        Class<?>[] screens = {TongZhiActivity.class, UserActivity.class, MyWorkActivity.class, UserActivity.class, TongZhiActivity.class, MyWorkActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            host.click(tabs[i]);
            host.settle(20);
            assertEquals(screens[i], host.top().getClass());
        }
    }
}
