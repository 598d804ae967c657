/*
 * Builds the signed-in user's home screen. Each row or button opens a page in WebActivity or
 * another screen, starts a logout request, or asks the server for the newest version. Requests go
 * out through the inherited util with this activity as the callback, using the URL as a tag.
 * onResponse and onFail sort replies by that tag and post a code to the handler, which hides the
 * progress overlay and shows the outcome. isLogout blocks a second logout request until the
 * handler or onDestroy clears it, and outLogin wipes local session data and returns to
 * LoginActivity.
 */
package com.gartezo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gartezo.android.Final;
import com.gartezo.android.R;
import com.gartezo.android.Util.AtyContainer;
import com.gartezo.android.Util.BanBenUtil;
import com.gartezo.android.Util.SPUtil;
import com.gartezo.android.Util.YYBDownLoadUtil;
import com.gartezo.android.bean.BanBenBean;
import com.gartezo.android.bean.OutLoginBean;
import com.gartezo.android.bean.User;
import com.gartezo.android.businessApp;

import java.io.File;
import java.io.IOException;

import okhttp3.FormBody;

public class UserActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_1, rl_2, rl_3, rl_4,rl_5,rl_6;
    private TextView tv_tuichu,btv_1,btv_2,btv_3,tv,version_tv;
    /**
     * Time of the last back press that showed the exit hint. It stays zero until then, so the
     * first press always shows the hint.
     */
    private long mExitTime;
    /**
     * True while a logout request is in flight. It is set just before posting and reset by the
     * handler, which every logout reply or failure reaches, and by onDestroy.
     */
    private boolean isLogout = false;
    private ConstraintLayout progressContainer;
    /**
     * Message codes: 0 means logout accepted, 1 means logout rejected or failed, 2 means a newer
     * version exists, 3 means already up to date. The handler is built with no looper argument, so
     * it runs on the thread that created the activity.
     */
    private Handler handler = new Handler(){
          public void handleMessage(Message msg){
              // Cleared for every code, including the version-check codes, so any handled message
              // re-enables the logout row.
              isLogout = false;
              if(progressContainer!=null){
                  progressContainer.setVisibility(View.GONE);
              }
              switch (msg.what){
                  case 0://账号注销成功
                      // Local cleanup and the move to the login screen happen only after the
                      // server confirms the logout.
                      outLogin();
                      Toast.makeText(UserActivity.this,"账号注销成功！",Toast.LENGTH_SHORT).show();
                      break;
                  case 1:
                      Toast.makeText(UserActivity.this,"账号注销失败！",Toast.LENGTH_SHORT).show();
                      break;
                  case 2:
                      showDialog();
                      break;
                  case 3: //已经是最新版本了
                      ToastUtils.showShort( "已是最新版本");
                      break;

              }
          }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        initView();
    }

    private void initView() {
        rl_1 = findViewById(R.id.rl_1);
        rl_2 = findViewById(R.id.rl_2);
        rl_3 = findViewById(R.id.rl_3);
        rl_4 = findViewById(R.id.rl_4);
        rl_5 = findViewById(R.id.rl_5);
        rl_6 = findViewById(R.id.rl_6);
        version_tv = findViewById(R.id.version_tv); //当前版本号

        btv_1 = findViewById(R.id.btv_1);
        btv_2 = findViewById(R.id.btv_2);
        btv_3 = findViewById(R.id.btv_3);
        progressContainer = findViewById(R.id.progressContainer);
        tv = findViewById(R.id.tv);
        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
        rl_4.setOnClickListener(this);
        rl_5.setOnClickListener(this);
        rl_6.setOnClickListener(this);
        tv_tuichu = findViewById(R.id.tv_tuichu);
        tv_tuichu.setOnClickListener(this);

        btv_1.setOnClickListener(this);
        btv_2.setOnClickListener(this);
        btv_3.setOnClickListener(this);

        // Shows the installed version name; the update check below compares the numeric version
        // code instead.
        version_tv.setText(BanBenUtil.getVerName(UserActivity.this)); //赋值当前版本号
        // This is the user object saved at login. When it is absent, the greeting keeps its layout
        // text.
        User user = (User) SPUtil.readObject(this, "user");
        if (user != null)
            tv.setText("欢迎您，" + user.getYhMc());
    }

    @Override
    public void onClick(View v) {
        // One intent is filled in per click; branches that don't navigate leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_tuichu:
                outLogin();
                break;
            case R.id.rl_1:
                // Web rows pass the address under the "date" key plus a title. With no "type"
                // extra, WebActivity treats the type as 0 and appends the result of addToken to
                // the address.
                intent.putExtra("date", "http://ycl.12315.cn/ywgl/AppDistBLH/toydist");
                intent.putExtra("title", "已分流");
                intent.setClass(this, WebActivity.class);
                startActivity(intent);
                // Zero animation resources switch screens without a transition.
                overridePendingTransition(0, 0);
                break;
            case R.id.rl_2:
                intent.putExtra("date", "http://ycl.12315.cn/ywgl/AppFkBLH/toyfk");
                intent.putExtra("title", "已反馈");
                intent.setClass(this, WebActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.rl_3:
                intent.putExtra("date", "http://ycl.12315.cn/ywgl/AppSpBLH/toysp");
                intent.putExtra("title", "已审批");
                intent.setClass(this, WebActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.rl_4:
                // A second tap while a request is in flight only shows a wait toast instead of
                // sending another request.
                if(!isLogout) {
                    User user = (User) SPUtil.readObject(this, "user");
                    String etoken = SPUtil.getString(UserActivity.this, "etoken");
                    if (user != null) {
                        // The form carries the user code, the device id held by businessApp and
                        // the saved etoken.
                        FormBody body = new FormBody.Builder()
                                .add("yhDm", user.getYhDm())
                                .add("equipId", businessApp.androidId)
                                .add("etoken", etoken)
                                .build();
                        // Set before posting so that onFail can tell a logout failure from a
                        // failed version check.
                        isLogout = true;
                        if(progressContainer!=null){
                            progressContainer.setVisibility(View.VISIBLE);
                        }
                        // The URL is passed again as the tag that onResponse compares against.
                        util.postHttp("http://ycl.12315.cn/ywgl/AppLoginBLH/logout", body, this, "http://ycl.12315.cn/ywgl/AppLoginBLH/logout");
                    } else {
                        Toast.makeText(UserActivity.this, "账号状态异常，请重新登录后再进行注销账号", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(UserActivity.this,"账号注销中，请稍等！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_5:
                intent.putExtra("date", "http://203.0.113.10/ycl_yhys.html");
                // Type 1 makes WebActivity load the address as given, without a token, and use the
                // agreement title colours.
                intent.putExtra("type", 1);
                intent.putExtra("title", "用户协议及隐私政策");
                intent.setClass(this, WebActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_6:
                //进行版本更新检查
                String etoken = SPUtil.getString(UserActivity.this,"etoken");
                FormBody body = new FormBody.Builder()
                        .add("etoken",etoken)
                        .build();

                // The reply comes back in onResponse tagged with the same constant. No progress
                // overlay or busy flag is used for this request.
                util.postHttp(Final.URL_GET_BANBEN_NEW, body, UserActivity.this,Final.URL_GET_BANBEN_NEW);
                break;
            case R.id.btv_1:
                intent.putExtra("date", "http://ycl.12315.cn/ywgl/AppTzggBLH/toinfolist");
                intent.setClass(this, TongZhiActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.btv_2:
                intent.setClass(this, MyWorkActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Clears the stored user, the web cache directory, the WebView databases and the cookies. It
     * then clears the push tags and alias and stops push, and finally opens LoginActivity and
     * finishes, so back cannot return here.
     */
    private void outLogin() {
        SPUtil.clearData(this, "user");
        //清除缓存
        String cacheDirPath = getFilesDir().getAbsolutePath() + "12315";
        deleteDirWithFile(new File(cacheDirPath));
        //清除记录
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        WebActivity.clearCookies(this);

        // The second argument is the request sequence number that JPush reports back in its
        // callbacks.
        JPushInterface.cleanTags(this,1);
        JPushInterface.deleteAlias(this,1);

        JPushInterface.stopPush(this);

        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press is handled, so holding back does not count as
        // repeated presses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, so the second one closes
        // every activity. Presses 2500 ms apart show the hint again and restart the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            // Closes every activity tracked by AtyContainer, not only this one.
            AtyContainer.getInstance().finishAllActivity();
        }

    }
    AlertDialog dialog;

    private void showDialog(){
        // Dismisses any earlier dialog so that repeated update checks don't stack dialogs.
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        dialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("发现新版本，是否下载新版本？")
                .setPositiveButton("确定", null )
                .setNegativeButton("取消", null)
                .create();
        dialog.show();

        // The listeners are attached after show() because getButton returns the buttons only once
        // the dialog is shown. Setting them directly replaces the default handling, so a tap does
        // not dismiss the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this store package is installed, the store's detail page for this app's
                // package is opened; otherwise a toast asks the user to install it.
                String   appStorePkgName= "com.tencent.android.qqdownloader"  ;
                if (YYBDownLoadUtil.isAvailable(UserActivity.this, appStorePkgName)){
                    YYBDownLoadUtil.launchAppDetail(UserActivity.this,"com.gartezo.android", appStorePkgName);

                }else {
                    ToastUtils.showShort("请您先安装应用宝，再来执行更新");
                }
            }
        });
        //点击取消按钮事件
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the update finishes this screen and ends the process.
                finish();
                System.exit(0);
            }
        });

        // Neither an outside touch nor back dismisses the dialog, so the user must pick one of the
        // two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    @Override
    public void onResponse(String response, String url) {
        super.onResponse(response, url);
        Gson gson = new Gson();

        if(Final.URL_GET_BANBEN_NEW.equals(url)){

            BanBenBean banBenBean = gson.fromJson(response, BanBenBean.class);

            // Only a code of 1 is handled; any other code posts no message and shows nothing.
            if(banBenBean.getCode()==1){
                try {
                    int currVersionCode = BanBenUtil.getVersionCode(UserActivity.this);
                    // The server's androidVersion string is parsed as an integer and compared with
                    // the installed version code. For example, installed 12 with server "13" posts
                    // 2, while server "12" posts 3. A non-numeric value is caught and only logged.
                    int newVersionCode = Integer.valueOf(banBenBean.getData().getAndroidVersion());
                    if(currVersionCode < newVersionCode){
                        handler.sendEmptyMessage(2);
                    }else{ //已是最新版本了
                        handler.sendEmptyMessage(3);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        }else if("http://ycl.12315.cn/ywgl/AppLoginBLH/logout".equals(url)){ //账号注销
            OutLoginBean outLoginBean = gson.fromJson(response, OutLoginBean.class);
            // Any code other than 1 counts as a failure.
            if(1 == outLoginBean.getCode()){//注销成功
                handler.sendEmptyMessage(0);
            }else{ //注销失败
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onFail(IOException e) {
        super.onFail(e);
        // Only logout failures are reported. A failed version check shows nothing, and isLogout is
        // already false in that case.
        if (isLogout)
            handler.sendEmptyMessage(1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isLogout = false;
        if(progressContainer != null){
            progressContainer.setVisibility(View.GONE);
        }
    }
}
