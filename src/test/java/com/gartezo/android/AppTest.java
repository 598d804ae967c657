/*
 * Base for the app's Robolectric tests. Each test routes the app's HTTP to a MockWebServer that
 * answers by path fragment, builds a fresh Host, and resets the push and device-id statics. Tests
 * script replies with answer or cutOff, drive screens through host, and read what the app sent
 * with request.
 */
package com.gartezo.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.gartezo.android.Util.SPUtil;
import com.gartezo.android.bean.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app under Robolectric with a local server as its HTTP proxy, answering by path. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A successful login reply; tests check that its etoken, yhId and bmid become the saved token,
     * the push alias and the push tag.
     */
    static final String LOGIN_OK = "{\"code\":1,\"msg\":\"\",\"data\":{\"etoken\":\"tok2\",\"yhMc\":\"张三\","
            + "\"yh\":{\"yhDm\":\"zhangsan\",\"yhId\":\"1001\",\"yhMc\":\"张三\",\"bmid\":\"2001\"}}}";
    final MockWebServer server = new MockWebServer();
    final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    Host host;
    Application app;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The first registered path found in the request line answers; map iteration order
                // is unspecified, so keys should not overlap.
                for (Map.Entry<String, MockResponse> answer : answers.entrySet())
                    if (request.getRequestLine().contains(answer.getKey())) return answer.getValue();
                return new MockResponse().setBody("{\"code\":0,\"msg\":\"\"}");
            }
        });
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.OFF);
        server.start();
        // The app's plain-HTTP requests go to this server through the JVM proxy properties, so
        // each request line carries the full URL.
        Host.proxyTo(server.getPort());
        host = new Host();
        app = host.app;
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The JPushInterface fake keeps its tags, alias and stopped flag in statics; clearing them
        // stops one test's login from leaking into the next.
        JPushInterface.tags.clear();
        JPushInterface.alias = null;
        JPushInterface.stopped = false;
        businessApp.androidId = Host.DEVICE_ID;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    void answer(String path, String json) {
        answers.put(path, new MockResponse().setBody(json));
    }

    void cutOff(String path) {
        // The server reads the request and drops the connection without replying, so the call
        // fails with an IOException.
        answers.put(path, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
    }

    void saveUser() {
        User user = new User();
        user.setYhDm("zhangsan");
        user.setName("zhangsan");
        user.setJm("JM123");
        user.setYhMc("张三");
        SPUtil.saveObject(app, "user", user);
        SPUtil.saveString(app, "etoken", "tok");
    }

    <T extends Activity> T start(Class<T> type) {
        // Pushes the activity onto the host's stack and returns it; the short settle then runs
        // work the activity posted while starting.
        T activity = type.cast(host.start(type, new Intent(app, type)).top());
        host.settle(20);
        return activity;
    }

    void waitTop(Class<? extends Activity> type) {
        assertTrue("expected " + type.getSimpleName(), host.waitFor(() -> type.isInstance(host.top()), 5000));
    }

    String waitToast() {
        host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next request the app sent to that path, with its form fields as query parameters. */
    HttpUrl request(String path) throws InterruptedException {
        RecordedRequest request;
        do {
            // Requests to other paths are taken and dropped, so each request is seen by only one
            // call.
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getRequestLine().contains(path));
        assertTrue("no request to " + path, request != null);
        // Through a proxy the line reads method, absolute URL, protocol, so the second part is a
        // full URL that HttpUrl can parse.
        String url = request.getRequestLine().split(" ")[1];
        // Appends the form body as a query so queryParameter can read its fields: a URL ending
        // "?etoken=t" with body "yhDm=a" parses as "…?etoken=t&yhDm=a".
        return HttpUrl.get(url + (url.contains("?") ? "&" : "?") + request.getBody().readUtf8());
    }
}
