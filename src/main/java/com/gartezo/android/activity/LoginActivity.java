/*
 * Signs a user in and opens the device-binding screen. The login button and the ID label both go
 * through getPermission, which asks for the phone-identity permissions first. Only on a full grant
 * does it either validate and post the form, or start BangDingActivity. The password is never
 * posted as typed: jm holds an RSA encryption of user code, password and a fixed suffix, and
 * startLogin sends it with the device serial. onResponse parses the reply, saves the token and
 * user locally, registers push tag and alias, and replaces this screen with MyWorkActivity.
 */
package com.gartezo.android.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.gartezo.android.R;
import com.gartezo.android.Util.AtyContainer;
import com.gartezo.android.Util.AuthorizationUtils;
import com.gartezo.android.Util.RSAUtil;
import com.gartezo.android.Util.SPUtil;
import com.gartezo.android.bean.Back;
import com.gartezo.android.bean.BackLogin;
import com.gartezo.android.bean.User;
import com.gartezo.android.businessApp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;

public class LoginActivity extends BaseActivity {

    private Button btn;
    private EditText et_name;
    private EditText et_mima;
    private TextView ysxy;
    /**
     * Left-hand icons for the two inputs in plain and highlighted form; the focus listeners swap
     * between each pair.
     */
    private Drawable d_name;
    private Drawable d_name_1;
    private Drawable d_mima;
    private Drawable d_mima_1;

    /**
     * Encrypted credential built in getPermission; startLogin sends it and onResponse stores it on
     * the saved user, so it has to be set before either runs.
     */
    private String jm;

    private TextView tv_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        initView();


    }

    private void initView() {

        d_name = getResources().getDrawable(R.mipmap.login_username);
        d_name_1 = getResources().getDrawable(R.mipmap.login_username_cur);
        d_mima = getResources().getDrawable(R.mipmap.login_pasword);
        d_mima_1 = getResources().getDrawable(R.mipmap.login_pasword_cur);

        // Compound drawables are only drawn once their bounds are set, so each icon is sized to
        // its minimum width and height here, once, rather than in every focus change.
        d_name.setBounds(0, 0, d_name.getMinimumWidth(), d_name.getMinimumHeight());
        d_name_1.setBounds(0, 0, d_name_1.getMinimumWidth(), d_name_1.getMinimumHeight());
        d_mima.setBounds(0, 0, d_mima.getMinimumWidth(), d_mima.getMinimumHeight());
        d_mima_1.setBounds(0, 0, d_mima_1.getMinimumWidth(), d_mima_1.getMinimumHeight());

        et_name = findViewById(R.id.et_name);
        et_mima = findViewById(R.id.et_mima);
        ysxy = findViewById(R.id.ysxy);

        // While focused, the user-name field gets a blue hint and the highlighted icon, and grey
        // with the plain icon otherwise; the hint text is the same in both branches.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    et_name.setHint("用户名");
                    et_name.setHintTextColor(0xFF008CFA);
                    et_name.setCompoundDrawables(d_name_1, null, null, null);
                } else {
                    et_name.setHintTextColor(0xFFCCCCCC);
                    et_name.setHint("用户名");
                    et_name.setCompoundDrawables(d_name, null, null, null);
                }
            }
        });

        et_mima.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    et_mima.setCompoundDrawables(d_mima_1, null, null, null);
                    et_mima.setHintTextColor(0xFF008CFA);
                    et_mima.setHint("密码");
                } else {
                    et_mima.setCompoundDrawables(d_mima, null, null, null);
                    et_mima.setHintTextColor(0xFFCCCCCC);
                    et_mima.setHint("密码");
                }
            }
        });

        btn = findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 1 selects the login path inside the permission callback.
                getPermission(1);
            }
        });


        tv_id = findViewById(R.id.tv_id);

        tv_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 2 selects opening the binding screen inside the permission callback.
                getPermission(2);
            }
        });


        ysxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page in WebActivity, passing the page address, a type flag
                // of 1 and the title as extras.
                Intent intent = new Intent();

                intent.putExtra("date", "http://203.0.113.10/ycl_yhys.html");
                intent.putExtra("type", 1);
                intent.putExtra("title", "用户协议及隐私政策");
                intent.setClass(LoginActivity.this, WebActivity.class);
                startActivity(intent);
            }
        });

    }

    private void xuan1() {
        et_name.setCompoundDrawables(d_mima, null, null, null);
    }

    private void xuan2() {

    }

    private void startLogin(String yhDm) {

        // The serial is read again on every attempt, after the permission has been granted, so
        // equipId carries the current value.
        businessApp.androidId = AuthorizationUtils.getSerialNumber(LoginActivity.this);
        FormBody body = new FormBody.Builder()
                .add("yhDm", yhDm)
                .add("mm", jm)
                .add("equipId", businessApp.androidId)
                .build();

        // The same URL is passed again as the final argument; onResponse in this class never reads
        // its url parameter.
        util.postHttp("http://ycl.example/ywgl/AppLoginBLH/login", body,
                LoginActivity.this, "http://ycl.example/ywgl/AppLoginBLH/login");


    }

    private void getPermission(int type) {
        XXPermissions.with(LoginActivity.this).permission(AuthorizationUtils.IMEIPermissions).
                request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Both a partial grant and a denial do nothing, so neither login nor
                        // binding starts until every requested permission is granted.
                        if (isAll) {

                            if (1 == type) {

                                String yhDm = et_name.getText().toString();
                                String mm = et_mima.getText().toString();
                                // These checks return before the progress dialog is shown, so a
                                // validation failure leaves no dialog open. Whitespace-only input
                                // is not rejected.
                                if (yhDm.equals("")) {

                                    Toast.makeText(LoginActivity.this, "用户名不能为空", Toast
                                            .LENGTH_SHORT).show();
                                    return;
                                }
                                if (mm.equals("")) {

                                    Toast.makeText(LoginActivity.this, "密码不能为空", Toast
                                            .LENGTH_SHORT).show();
                                    return;
                                }

                                showProgressDialog("", "加载中");

                                // The plaintext is user code, password and a fixed suffix joined
                                // with no separator, e.g. user "u1" and password "pw" give "u1pw"
                                // followed by the suffix. It is encoded with the platform default
                                // charset and encrypted with the embedded public key.
                                jm = RSAUtil.encryptDataByPublicKey((yhDm + mm + "asdf").getBytes(),
                                        RSAUtil.keyStrToPublicKey
                                                ("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5oRfSJMPRVcm44urqW7bIIWDVZZRkgwxp6lNIFfEWTHV22Cw6ajzOyf1SOo1N+xHeo6mikPeO4l4bQuXz0t0h/9Rb2KKJ4EFEDETrmNNVbGqt6+x4kCJj7PQXQcilz5Q4+EvXIBYdX+Egwb1TY5Rg09hL/gez4i9ggrvkz3s5FwIDAQAB"));


                                // jm is assigned just before this call, because startLogin reads
                                // the field rather than taking the credential as an argument.
                                startLogin(yhDm);
                            } else if (2 == type) {
                                bangdingshebei();
                            }

                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                    }
                });
    }

    @Override
    public void onResponse(final String response, String url) {
        try {

            hideProgressDialog();
            Log.d("post:   ", response);

            // Parsing happens inside the try, so malformed JSON or a missing data object ends in
            // the generic data-error toast instead of a crash.
            final Back<BackLogin> back = new Gson().fromJson(response, new TypeToken<Back<BackLogin>>() {
            }.getType());

            Log.d("data:  ", back.toString());
            // Code 1 means success; any other code shows the message the server returned.
            if (back.getCode() == 1) {


                BackLogin backLogin = back.getData();
                User user = backLogin.getUser();


                // A missing user in the reply is replaced with an empty one, so the typed name and
                // jm can still be saved.
                if (user == null) {
                    user = new User();
                }

                // Name and user code both come from the typed field and overwrite whatever the
                // server returned.
                user.setName(et_name.getText().toString());
                user.setYhDm(et_name.getText().toString());
                user.setJm(jm);

                SPUtil.saveString(LoginActivity.this, "etoken", backLogin.getEtoken());

                SPUtil.saveObject(LoginActivity.this, "user", user);


                // Push delivery is resumed if it is currently stopped, before tag and alias are
                // registered.
                if (JPushInterface.isPushStopped(LoginActivity.this)) {
                    JPushInterface.resumePush(LoginActivity.this);
                    Log.d("*tag*", "isPushStopped");
                }

                Set<String> set = new HashSet<>();
                // Adds the bmid value as a push tag and, below, yhId as the alias; each is skipped
                // when null or empty, and both calls use sequence number 1.
                if (user.getBmid() != null && !user.getBmid().equals("")) {
                    set.add(user.getBmid());
                    Log.d("**标签**", user.getBmid());
                    JPushInterface.addTags(LoginActivity.this, 1, set);
                }
                if (user.getYhId() != null && !user.getYhId().equals("")) {
                    Log.d("**别名**", user.getYhId());
                    JPushInterface.setAlias(LoginActivity.this, 1, user.getYhId());
                }
                Intent intent = new Intent(LoginActivity.this, MyWorkActivity.class);
                startActivity(intent);
                // Passing 0 for both animations removes the transition, and finish takes the login
                // screen off the back stack.
                overridePendingTransition(0, 0);
                finish();

            } else {
                Log.d("code:0000 ", "失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, back.getMsg(), Toast.LENGTH_LONG).show();
                    }
                });
            }


        } catch (Exception e) {

            e.printStackTrace();
            Log.d("code:0888 ", "失败");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(LoginActivity.this, "数据异常", Toast.LENGTH_LONG).show();
                }
            });
        }


    }

    private long mExitTime; //计算时间


    // 拦截按钮事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press, with repeat count 0, is taken over, so holding the
        // key does not count as a second press.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 两次点击的时间差大于两秒则提示，否则退出
    public void exit() {
        // mExitTime starts at 0, so the first press always prompts. Example: a press at 10000 ms
        // stores it; a press at 11500 ms differs by 1500 and closes every activity, while one at
        // 12500 ms differs by 2500 and only prompts again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(LoginActivity.this, "再按一次退出", Toast.LENGTH_SHORT)
                    .show();
            mExitTime = System.currentTimeMillis();
        } else {
            AtyContainer.getInstance().finishAllActivity();

        }
    }


    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private boolean hasquanxian = false;

    private void shenqinquanxian() {

        if (this.checkPermissionAllGranted(new String[]{Manifest.permission
                .READ_PHONE_STATE})) {

            bangdingshebei();

        } else {
            ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission
                    .READ_PHONE_STATE}, MY_PERMISSION_REQUEST_CODE);

        }

    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager
                    .PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for MY_PERMISSION_REQUEST_CODE are handled. An empty grantResults array, as
        // in a cancelled request, leaves b true and opens the binding screen.
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {

            boolean b = true;
            for (int result : grantResults) {

                if (result != PackageManager.PERMISSION_GRANTED) {

                    b = false;
                    break;
                }
            }

            if (b) {

                bangdingshebei();
            } else {
                // On any denial, openAppDetails either asks again or shows the explanation dialog.
                openAppDetails();

            }

        }

    }


    private void bangdingshebei() {
        startActivity(new Intent(LoginActivity.this, BangDingActivity.class));
    }

    private static final int REQUEST_CODE_WRITE_SETTINGS = 1231533446;

    private void openAppDetails() {

        // Nothing to do once READ_PHONE_STATE is granted. If a rationale should be shown, the
        // dialog takes over instead of a direct request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED)
            return;
        if (shouldRequest()) {
            return;
        }

        ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission
                .READ_PHONE_STATE}, 1);

    }


    /**
     * Returns true only after explainDialog has been shown, which tells openAppDetails not to
     * request a second time.
     */
    private boolean shouldRequest() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                .READ_PHONE_STATE)) {
            explainDialog();
            return true;
        }
        return false;
    }

    /**
     * The positive button requests READ_PHONE_STATE again with request code 1; the negative button
     * only dismisses the dialog.
     */
    private void explainDialog() {
        new AlertDialog.Builder(LoginActivity.this).setMessage("应用需要获取您的录音权限,是否授权？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick
                            (DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(LoginActivity.this,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                1);
                    }
                }).setNegativeButton("取消", null).create().show();
    }

}
