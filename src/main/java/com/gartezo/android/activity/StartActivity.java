/*
 * Launch screen that decides where the user goes. It first initialises push, then reads the saved
 * user. With no saved user it opens the login screen. With a saved user it asks for the device-ID
 * permissions and, once all are granted, logs in again with the stored credentials. A successful
 * answer refreshes the stored user and etoken, registers push tag and alias, and opens the work
 * dashboard. A failure code, a parse exception or a network failure all fall back to the login
 * screen.
 */
package com.gartezo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.gartezo.android.R;
import com.gartezo.android.Util.AuthorizationUtils;
import com.gartezo.android.Util.JPushUtil1;
import com.gartezo.android.Util.SPUtil;
import com.gartezo.android.bean.Back;
import com.gartezo.android.bean.BackLogin;
import com.gartezo.android.bean.User;
import com.gartezo.android.businessApp;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class StartActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        init();

    }

    private void init() {
        Log.d("**标签**", "*******");
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        // 初始化 JPush
        JPushInterface.init(this);
        JPushUtil1.setLogo(this);
        Log.d("**标签**", "*******");

        // A null result means no login has been saved, because a user is stored only after a
        // successful login.
        User user = (User) SPUtil.readObject(this, "user");
        if (user == null) {//没存储表示没登陆过
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {//表示登录过，检查手机id后重新登录
            getPermission(user);
        }

    }

    //获取权限
    private void getPermission(final User user) {
        XXPermissions.with(this)
                .permission(AuthorizationUtils.IMEIPermissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                        // When only part of the permissions is granted, no request is sent and
                        // this screen stays open.
                        if (isAll) {
                            // The device ID is kept in the static businessApp field so later
                            // requests can read it, and is sent here as equipId.
                            businessApp.androidId = AuthorizationUtils.getSerialNumber(StartActivity.this);
                            RequestBody requestBody = new FormBody.Builder()
                                    .add("yhDm", user.getYhDm())
                                    .add("mm", user.getJm())
                                    .add("equipId", businessApp.androidId)
                                    .build();
                            util.postHttp("http://app.example/ywgl/AppLoginBLH/login", requestBody, StartActivity.this,
                                    "http://app.example/ywgl/AppLoginBLH/login");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });
    }

    @Override
    public void onResponse(String responseStr, String url) {
        try {

            Back<BackLogin> back = new Gson().fromJson(responseStr, new TypeToken<Back<BackLogin>>() {
            }.getType());
            if (back.getCode() == 1) {
                // Push is resumed only if it was stopped, so a running push service is left alone.
                if (JPushInterface.isPushStopped(this)) {
                    // 恢复推送
                    JPushInterface.resumePush(this);
                }
                BackLogin backLogin = back.getData();
                User user = backLogin.getUser();
                // The user object from the server may be missing, so an empty User is filled in
                // instead so the copy below still works.
                if (user == null)
                    user = new User();
                // Name, yhDm and jm are copied from the stored user because the next launch logs
                // in again from exactly those fields. Assumes a saved user, which holds because
                // this request is only sent when one was read.
                User u = (User) SPUtil.readObject(this, "user");
                user.setName(u.getName());
                user.setYhDm(u.getYhDm());
                user.setJm(u.getJm());
                SPUtil.saveObject(this, "user", user);
                SPUtil.saveString(this, "etoken", backLogin.getEtoken());
                Set<String> tags = new HashSet<>();
                // Null or empty department and user IDs are skipped, so push is never tagged or
                // aliased with a blank value. Both calls use sequence 1.
                if (user.getBmid() != null && !user.getBmid().equals("")) {
                    tags.add(user.getBmid());
                    Log.d("**标签**", user.getBmid());
                    JPushInterface.addTags(this, 1, tags);
                }

                if (user.getYhId() != null && !user.getYhId().equals("")) {
                    Log.d("**别名**", user.getYhId());
                    JPushInterface.setAlias(this, 1, user.getYhId());
                }
                Intent intent = new Intent(this, MyWorkActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        } catch (Exception e) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    public void onFail(IOException e) {
        // A network failure also sends the user to manual login, so the launch screen never stalls
        // on a failed request.
        super.onFail(e);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

}
