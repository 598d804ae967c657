/*
 * Tests the login screen and the screens around it against MockWebServer replies. It covers input
 * checks made before any request, the fields a successful login sends and stores, refusals and
 * network failures, and focus icons. It also covers the policy page, the device-id page, and
 * exiting with a double back press on several screens.
 */
package com.gartezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.gartezo.android.Util.SPUtil;
import com.gartezo.android.activity.BangDingActivity;
import com.gartezo.android.activity.LoginActivity;
import com.gartezo.android.activity.MyWorkActivity;
import com.gartezo.android.activity.TongZhiActivity;
import com.gartezo.android.activity.UserActivity;
import com.gartezo.android.activity.WebActivity;
import com.gartezo.android.bean.User;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class LoginTest extends AppTest {

    /**
     * Fills both fields and presses the button without waiting for any reply.
     */
    private void login(String name, String password) {
        start(LoginActivity.class);
        host.type("et_name", name);
        host.type("et_mima", password);
        host.click("btn");
    }

    @Test
    public void emptyNameOrPasswordIsRefused() {
        login("", "pw");
        // The toast is read at once, because the check happens on the click itself.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        host.type("et_name", "zhangsan");
        host.type("et_mima", "");
        host.click("btn");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void loginSavesUserAndOpensMyWork() throws Exception {
        answer("/AppLoginBLH/login", LOGIN_OK);
        login("zhangsan", "pw");
        // The progress dialog is up before the reply arrives.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitTop(MyWorkActivity.class);
        // Only MyWorkActivity is left, so the login screen finished itself.
        assertEquals(1, host.stack.size());
        HttpUrl sent = request("/AppLoginBLH/login");
        assertEquals("zhangsan", sent.queryParameter("yhDm"));
        // The device id comes from the ANDROID_ID value that Host wrote.
        assertEquals(Host.DEVICE_ID, sent.queryParameter("equipId"));
        User user = (User) SPUtil.readObject(app, "user");
        assertEquals("zhangsan", user.getYhDm());
        assertEquals(sent.queryParameter("mm"), user.getJm());
        // 172 is the Base64 length of 128 bytes: 43 groups of three bytes, the last one padded,
        // make 43 × 4 characters.
        assertEquals(172, user.getJm().length());
        assertEquals("tok2", SPUtil.getString(app, "etoken"));
        // The push tag and alias come from the reply's bmid and yhId.
        assertEquals(Collections.singleton("2001"), JPushInterface.tags);
        assertEquals("1001", JPushInterface.alias);
    }

    @Test
    public void refusedUnreadableOrFailedLoginStaysOnLogin() {
        answer("/AppLoginBLH/login", "{\"code\":0,\"msg\":\"用户不存在\"}");
        login("nobody", "pw");
        // A code-0 reply shows its message as a toast.
        assertEquals("用户不存在", waitToast());
        ShadowToast.reset();
        // Reply bodies change between clicks while the screen stays, so the same button is pressed
        // again.
        answer("/AppLoginBLH/login", "<html>");
        host.click("btn");
        // A body that is not JSON gives the data-error toast instead.
        assertEquals("数据异常", waitToast());
        cutOff("/AppLoginBLH/login");
        ShadowToast.reset();
        host.click("btn");
        // Taken right after the click, so this is the progress dialog for the failing request.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(host.waitFor(() -> !progress.isShowing(), 5000));
        // Extra time to catch a toast that might follow the dismissal; a network failure must show
        // none.
        host.settle(300);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);
        // None of the three failed logins saves a user.
        assertNull(SPUtil.readObject(app, "user"));
    }

    @Test
    public void focusedFieldShowsItsCurrentIcon() {
        start(LoginActivity.class);
        EditText name = host.view("et_name"), password = host.view("et_mima");
        name.requestFocus();
        // Focus swaps each field's left icon to its _cur version and back.
        assertEquals(R.mipmap.login_username_cur, icon(name));
        password.requestFocus();
        assertEquals(R.mipmap.login_username, icon(name));
        assertEquals(R.mipmap.login_pasword_cur, icon(password));
        name.requestFocus();
        assertEquals(R.mipmap.login_pasword, icon(password));
    }

    private static int icon(TextView view) {
        // Index 0 is the left compound drawable; the shadow records which resource it came from.
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void policyOpensInWebPage() {
        start(LoginActivity.class);
        host.click("ysxy");
        waitTop(WebActivity.class);
        assertEquals("http://203.0.113.10/ycl_yhys.html", shadowOf(host.<android.webkit.WebView>view("web")).getLastLoadedUrl());
        TextView title = host.view("tv_title");
        assertEquals("用户协议及隐私政策", title.getText().toString());
        assertEquals(app.getColor(R.color.yhxy_title_txt_bg), title.getCurrentTextColor());
        assertEquals(app.getColor(R.color.yhxy_title_bg), ((ColorDrawable) host.view("rl").getBackground()).getColor());
    }

    @Test
    public void bindDeviceShowsAndCopiesTheId() {
        start(LoginActivity.class);
        host.click("tv_id");
        // The bind page shows the same id that Host wrote.
        waitTop(BangDingActivity.class);
        assertEquals(Host.DEVICE_ID, host.<TextView>view("tv_id").getText().toString());
        host.click("tv_copy");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Host.DEVICE_ID, clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Back from this page uncovers the login screen, which follow resumes.
        host.click("tv_back");
        waitTop(LoginActivity.class);
    }

    @Test
    public void backTwiceClosesEveryActivity() {
        // The saved user and token let each screen open as it would after a login.
        saveUser();
        for (Class<? extends Activity> screen : Arrays.asList(LoginActivity.class, MyWorkActivity.class, TongZhiActivity.class, UserActivity.class)) {
            // An extra screen underneath shows that the second back closes every activity, not
            // just the top one.
            start(BangDingActivity.class);
            start(screen);
            ShadowToast.reset();
            host.back();
            // The first press only warns and keeps the screen.
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            host.settle(20);
            assertEquals(screen, host.top().getClass());
            host.back();
            host.settle(20);
            // The whole stack, including the screen below, has finished.
            assertTrue(host.stack.isEmpty());
            // The second press shows no further toast.
            assertEquals(1, ShadowToast.shownToastCount());
        }
    }
}
