/*
 * Tests where the start screen leads. With no saved user it opens login and sets the push
 * notification icon. With a saved user it logs in again silently and lands on the work screen,
 * saving the fresh user, token, push tag and alias and resuming push. A refused, unreadable or
 * cut-off login, or a refused phone-state permission, falls back to the login screen.
 */
package com.gartezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import cn.jpush.android.api.JPushInterface;

import com.gartezo.android.Util.SPUtil;
import com.gartezo.android.activity.LoginActivity;
import com.gartezo.android.activity.MyWorkActivity;
import com.gartezo.android.activity.StartActivity;
import com.gartezo.android.bean.User;

import okhttp3.HttpUrl;

import org.junit.Test;

import java.util.Collections;

public class StartTest extends AppTest {

    @Test
    public void withoutSavedUserOpensLoginAndSetsPushLogo() {
        start(StartActivity.class);
        waitTop(LoginActivity.class);
        assertEquals(R.mipmap.logo, JPushInterface.notificationBuilder.statusBarDrawable);
    }

    @Test
    public void savedUserLogsInAgain() throws Exception {
        saveUser();
        // Push starts out stopped so the test can see the automatic login resume it.
        JPushInterface.stopped = true;
        answer("/AppLoginBLH/login", LOGIN_OK);
        start(StartActivity.class);
        waitTop(MyWorkActivity.class);
        // Only the work screen may remain on the stack, so the start screen must have finished
        // itself.
        assertEquals(1, host.stack.size());
        HttpUrl sent = request("/AppLoginBLH/login");
        assertEquals("zhangsan", sent.queryParameter("yhDm"));
        // The password sent is the saved JM value; nothing is typed in again.
        assertEquals("JM123", sent.queryParameter("mm"));
        assertEquals(Host.DEVICE_ID, sent.queryParameter("equipId"));
        User user = (User) SPUtil.readObject(app, "user");
        assertEquals("JM123", user.getJm());
        assertEquals("张三", user.getYhMc());
        // The token from the login reply, tok2, replaces the saved tok.
        assertEquals("tok2", SPUtil.getString(app, "etoken"));
        assertEquals(Collections.singleton("2001"), JPushInterface.tags);
        assertEquals("1001", JPushInterface.alias);
        assertEquals(false, JPushInterface.stopped);
    }

    @Test
    public void deniedRefusedUnreadableOrFailedAutoLoginOpensLogin() {
        saveUser();
        // Three failures are tried in turn: a code 0 refusal, a body that is not JSON, and a cut
        // connection, which null marks.
        for (String answer : new String[]{"{\"code\":0,\"msg\":\"no\"}", "<html>", null}) {
            if (answer == null) cutOff("/AppLoginBLH/login");
            else answer("/AppLoginBLH/login", answer);
            start(StartActivity.class);
            waitTop(LoginActivity.class);
            assertEquals(1, host.stack.size());
            // A failed automatic login must leave the old token untouched.
            assertEquals("tok", SPUtil.getString(app, "etoken"));
            // Clearing the stack lets the next round check for exactly one activity again.
            host.stack.clear();
        }
        // Finally, refusing READ_PHONE_STATE must also end on login, and no push alias may have
        // been set.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        start(StartActivity.class);
        host.answerPermission(false);
        waitTop(LoginActivity.class);
        assertEquals(1, host.stack.size());
        assertNull(JPushInterface.alias);
    }
}
