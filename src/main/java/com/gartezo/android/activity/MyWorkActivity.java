/*
 * Shows the work dashboard: a pull-to-refresh list of four counters that are filled in from a
 * counts request, plus bottom tabs that open the notice and user screens. onCreate starts a
 * version check and a first counts request, and onResume fires another, so the counts are asked
 * for twice on first launch. Both answers come back through onResponse, which tells them apart by
 * the tag string passed to postHttp. A newer server version opens a blocking update dialog through
 * the handler. A failed request only ends the refresh spinner.
 */
package com.gartezo.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.gartezo.android.Final;
import com.gartezo.android.PullAdapter;
import com.gartezo.android.R;
import com.gartezo.android.Util.AtyContainer;
import com.gartezo.android.Util.BanBenUtil;
import com.gartezo.android.Util.SPUtil;
import com.gartezo.android.Util.YYBDownLoadUtil;
import com.gartezo.android.bean.Back;
import com.gartezo.android.bean.BanBenBean;
import com.gartezo.android.bean.ItemBean;
import com.gartezo.android.bean.Num;
import com.gartezo.android.implement.mHttpImplBack;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class MyWorkActivity extends BaseActivity implements View.OnClickListener, mHttpImplBack {
    private TextView btv_1;
    private TextView btv_2;
    private TextView btv_3;

    private RelativeLayout rl_1;
    private RelativeLayout rl_2;
    private RelativeLayout rl_3;
    private RelativeLayout rl_4;

    private PullToRefreshListView pull;

    private long mExitTime;


    ArrayList<ItemBean> list;
    ItemBean it1, it2, it3, it4;

    private TextView td_tv;

    /**
     * Built while the activity is constructed, so this no-argument Handler is bound to the main
     * looper and showDialog runs on the UI thread even when the version answer arrives elsewhere.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showDialog();
            }
        }
    };

    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork);
        initView();   //初始化
        initData();
        initpull();


    }

    private void initpull() {
        // The (true, false) proxy changes only the header labels, which are the only ones shown
        // because the mode below allows pulling from the start only.
        ILoadingLayout endLabels = pull.getLoadingLayoutProxy(true, false);
        endLabels.setPullLabel("下拉可以加载更多");// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel("加载中");// 刷新时
        endLabels.setReleaseLabel("松开加载更多");// 下来达到一定距离时，显示的提示
        // With PULL_FROM_START, onPullUpToRefresh below is never triggered.
        pull.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pull.setScrollingWhileRefreshingEnabled(true);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The request is only queued here; the spinner keeps turning until onResponse or
                // onFail calls onRefreshComplete.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }).start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }


    private void initView() {

        // The stored etoken is written by the start screen after a successful login.
        String etoken = SPUtil.getString(this, "etoken");

        RequestBody requestBody = new FormBody.Builder()
                .add("etoken", etoken)
                .build();

        // Passing the URL constant as the tag routes the answer to the version branch of
        // onResponse.
        util.postHttp(Final.URL_GET_BANBEN_NEW, requestBody, this, Final.URL_GET_BANBEN_NEW);

        btv_1 = findViewById(R.id.btv_1);
        btv_1.setOnClickListener(this);
        btv_2 = findViewById(R.id.btv_2);
        btv_2.setOnClickListener(this);
        btv_3 = findViewById(R.id.btv_3);
        btv_3.setOnClickListener(this);
        pull = findViewById(R.id.pull);
        td_tv = findViewById(R.id.td_tv);
        td_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("date", "http://app.example/ywgl/td/totd");
                intent.putExtra("title", "提调");
                intent.setClass(MyWorkActivity.this, WebActivity.class);
                startActivity(intent);
            }
        });

        // Placeholder counts of 0 keep the list at its full four rows until setNum replaces them
        // with real numbers.
        list = new ArrayList<ItemBean>();
        it1 = new ItemBean(R.mipmap.dfl, "待分流", 0);
        it2 = new ItemBean(R.mipmap.dfk, "待反馈", 0);
        it3 = new ItemBean(R.mipmap.dsh, "待审批", 0);
        it4 = new ItemBean(R.mipmap.cq, "超期件", 0);
        list.add(it1);
        list.add(it2);
        list.add(it3);
        list.add(it4);


        pull.setAdapter(new PullAdapter(list, this));


    }

    private void initData() {

        RequestBody requestBody = new FormBody.Builder()
                .build();

        // The token is appended to the URL instead of the form body. The bare URL is the tag that
        // onResponse matches, so the two strings must stay in step.
        util.postHttp("http://app.example/ywgl/AppLoginBLH/getNum" + addToken(), requestBody, this,
                "http://app.example/ywgl/AppLoginBLH/getNum");
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Only btv_1 and btv_3 are handled, so a click on btv_2 does nothing. The zero animations
        // make the tab switch instant.
        switch (v.getId()) {

            case R.id.btv_1:
                intent = new Intent();
                intent.putExtra("date", "http://app.example/ywgl/AppTzggBLH/toinfolist");
                intent.setClass(this, TongZhiActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.btv_3:
                intent = new Intent();
                intent.setClass(this, UserActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void onResponse(String responseStr, String url) {
        Gson gson = new Gson();
        if (Final.URL_GET_BANBEN_NEW.equals(url)) {
            BanBenBean banben = gson.fromJson(responseStr, BanBenBean.class);
            if (banben.getCode() == 1) {
                try {
                    // Example: an installed version code of 5 and a server value of "6" give 5 <
                    // 6, so message 0 is sent and the dialog appears. A non-numeric server value
                    // makes valueOf throw, and the catch skips the check.
                    if (BanBenUtil.getVersionCode(this) < Integer.valueOf(banben.getData().getAndroidVersion())) {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("http://app.example/ywgl/AppLoginBLH/getNum".equals(url)) {
            Log.d("ContentValues", "date:" + responseStr);
            Back<Num> back = gson.fromJson(responseStr, new TypeToken<Back<Num>>() {
            }.getType());
            // Either way the spinner is stopped on the UI thread, and only a code of 1 updates the
            // numbers.
            if (back.getCode() == 1) {
                final Num num = back.getData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pull.onRefreshComplete();
                        setNum(num);
                    }
                });

            } else {
                runOnUiThread(refreshComplete);
            }
        }

    }

    /**
     * One shared Runnable, so the failure paths can post the same spinner stop without building a
     * new object each time.
     */
    private final Runnable refreshComplete = new Runnable() {
        @Override
        public void run() {
            pull.onRefreshComplete();
        }
    };

    @Override
    public void onFail(IOException e) {
        super.onFail(e);
        // This runs for a failed version check as well as a failed counts request. Stopping a
        // spinner that is not refreshing has no visible effect.
        runOnUiThread(refreshComplete);
    }

    private void showDialog() {
        // Any earlier dialog is dismissed first, so repeated version answers never stack dialogs.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("发现新版本，是否下载新版本？").setPositiveButton("确定", null).setNegativeButton("取消", null).create();
        dialog.show();
        // The button listeners can only be attached after show(), because getButton has no button
        // before then. Attaching them directly also stops the dialog from closing on click, so
        // confirm keeps it open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YYBDownLoadUtil.isAvailable(MyWorkActivity.this, "com.tencent.android.qqdownloader")) {
                    YYBDownLoadUtil.launchAppDetail(MyWorkActivity.this, "com.gartezo.android", "com.tencent.android.qqdownloader");
                } else {
                    ToastUtils.showShort("请您先安装应用宝，再来执行更新");
                }
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes this screen and ends the whole process, so the app cannot be
                // used without the update.
                finish();
                System.exit(0);
            }
        });
        // Turning off both outside-touch and back-key cancelling leaves the two buttons as the
        // only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void setNum(Num num) {
        // Rebuilds all four items in the same order as initView and sets a fresh adapter instead
        // of changing the old list.
        it1 = new ItemBean(R.mipmap.dfl, "待分流", num.getDistnum());
        it2 = new ItemBean(R.mipmap.dfk, "待反馈", num.getFknum());
        it3 = new ItemBean(R.mipmap.dsh, "待审批", num.getSpnum());
        it4 = new ItemBean(R.mipmap.cq, "超期件", num.getCqnum());
        list = new ArrayList<ItemBean>();
        list.add(it1);
        list.add(it2);
        list.add(it3);
        list.add(it4);

        pull.setAdapter(new PullAdapter(list, this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        Log.d("***", "onresume");
        initData();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check makes a held back key count as a single press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // mExitTime starts at 0, so the first press always shows the toast. Example: a second
        // press 1500 ms later gives 1500 ≤ 2000 and closes every registered activity, while one
        // 2500 ms later only restarts the timer.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            AtyContainer.getInstance().finishAllActivity();
        }
    }
}
