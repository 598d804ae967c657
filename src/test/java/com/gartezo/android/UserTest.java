/*
 * Tests the user screen: the greeting and version text, and logging out, which must wipe the saved
 * user, a cache folder, cookies and the push tag and alias. They also cover cancelling the account
 * through the logout request and its failure cases, the update check, and the rows that open web
 * pages. The cancelAccount helper resets toasts before clicking, so waitToast can only report the
 * toast from that click.
 */
package com.gartezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.gartezo.android.Util.SPUtil;
import com.gartezo.android.activity.LoginActivity;
import com.gartezo.android.activity.UserActivity;
import com.gartezo.android.activity.WebActivity;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class UserTest extends AppTest {

    @Before
    public void loggedIn() {
        saveUser();
    }

    private String cancelAccount() {
        ShadowToast.reset();
        host.click("rl_4");
        return waitToast();
    }

    @Test
    public void showsWelcomeAndVersion() {
        start(UserActivity.class);
        assertEquals("欢迎您，张三", host.<TextView>view("tv").getText().toString());
        assertEquals("1.0", host.<TextView>view("version_tv").getText().toString());
        // With the saved user removed, the screen must still start and show the version.
        SPUtil.clearData(app, "user");
        start(UserActivity.class);
        assertEquals("1.0", host.<TextView>view("version_tv").getText().toString());
    }

    @Test
    public void logOutClearsUserCacheCookiesAndPush() throws Exception {
        // The folder name is the files-dir path with 12315 appended to it, so it is a sibling of
        // the files dir, not a child. Logging out must delete the whole folder.
        File cache = new File(app.getFilesDir().getAbsolutePath() + "12315", "db");
        assertTrue(cache.getParentFile().mkdirs() && cache.createNewFile());
        CookieManager.getInstance().setCookie("http://app.example", "a=b");
        JPushInterface.tags.add("2001");
        JPushInterface.alias = "1001";
        start(UserActivity.class);
        host.click("tv_tuichu");
        waitTop(LoginActivity.class);
        assertEquals(1, host.stack.size());
        assertNull(SPUtil.readObject(app, "user"));
        assertFalse(cache.getParentFile().exists());
        assertFalse(CookieManager.getInstance().hasCookies());
        assertTrue(JPushInterface.tags.isEmpty());
        assertNull(JPushInterface.alias);
        // Logging out must also stop push.
        assertTrue(JPushInterface.stopped);
    }

    @Test
    public void cancelAccountLogsOut() throws Exception {
        answer("/AppLoginBLH/logout", "{\"code\":1}");
        start(UserActivity.class);
        host.click("rl_4");
        // The progress view must show right after the click, while the request is still pending.
        assertEquals(View.VISIBLE, host.view("progressContainer").getVisibility());
        assertEquals("账号注销成功！", waitToast());
        waitTop(LoginActivity.class);
        HttpUrl sent = request("/AppLoginBLH/logout");
        assertEquals("zhangsan", sent.queryParameter("yhDm"));
        assertEquals(Host.DEVICE_ID, sent.queryParameter("equipId"));
        // Cancellation must send the user code, device id and saved token together.
        assertEquals("tok", sent.queryParameter("etoken"));
        assertNull(SPUtil.readObject(app, "user"));
    }

    @Test
    public void cancelAccountFailures() {
        UserActivity user = start(UserActivity.class);
        answer("/AppLoginBLH/logout", "{\"code\":0}");
        assertEquals("账号注销失败！", cancelAccount());
        cutOff("/AppLoginBLH/logout");
        assertEquals("账号注销失败！", cancelAccount());
        // After a failure the progress view must be hidden again.
        assertEquals(View.GONE, host.view("progressContainer").getVisibility());
        SPUtil.clearData(app, "user");
        // With no saved user the screen must show a log-in-again toast instead of cancelling.
        assertEquals("账号状态异常，请重新登录后再进行注销账号", cancelAccount());
        saveUser();
        // The reply is held back for a second, so the first click's request is still pending when
        // cancelAccount clicks again. That second click must get the please-wait toast, and the
        // screen must stay on top.
        answers.put("/AppLoginBLH/logout", new MockResponse().setBody("{\"code\":0}").setHeadersDelay(1, TimeUnit.SECONDS));
        host.click("rl_4");
        assertEquals("账号注销中，请稍等！", cancelAccount());
        assertTrue(host.top() == user);
    }

    @Test
    public void checkUpdateWhenCurrent() throws Exception {
        // Server version 1 matches the app, so only the already-latest toast is expected.
        answer(Final.URL_GET_BANBEN_NEW, "{\"code\":1,\"data\":{\"androidVersion\":\"1\"}}");
        start(UserActivity.class);
        host.click("rl_6");
        assertEquals("已是最新版本", waitToast());
        assertEquals("tok", request(Final.URL_GET_BANBEN_NEW).queryParameter("etoken"));
    }

    @Test
    public void rowsOpenWebPages() {
        start(UserActivity.class);
        // Each row lists the view to click, the URL the web page must load and its title. The
        // first three URLs carry the saved token; the agreement page has none.
        String[][] rows = {{"rl_1", "http://ycl.12315.cn/ywgl/AppDistBLH/toydist?etoken=tok", "已分流"},
                {"rl_2", "http://ycl.12315.cn/ywgl/AppFkBLH/toyfk?etoken=tok", "已反馈"},
                {"rl_3", "http://ycl.12315.cn/ywgl/AppSpBLH/toysp?etoken=tok", "已审批"},
                {"rl_5", "http://203.0.113.10/ycl_yhys.html", "用户协议及隐私政策"}};
        for (String[] row : rows) {
            host.click(row[0]);
            waitTop(WebActivity.class);
            assertEquals(row[1], shadowOf(host.<WebView>view("web")).getLastLoadedUrl());
            assertEquals(row[2], host.<TextView>view("tv_title").getText().toString());
            // Back from the web screen must return to the user screen before the next row is
            // clicked.
            host.back();
            waitTop(UserActivity.class);
        }
    }
}
