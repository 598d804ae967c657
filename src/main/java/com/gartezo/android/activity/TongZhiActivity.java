/*
 * Notice screen: a WebView that loads the notice list with the login token appended, plus the same
 * bottom tabs as the dashboard. Every link clicked inside the page is loaded in the same WebView,
 * so the back key first walks back through that history. Once the history is empty, the back key
 * switches to the double-press exit.
 */
package com.gartezo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.gartezo.android.R;
import com.gartezo.android.Util.AtyContainer;

public class TongZhiActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TongZhiActivity";
    private TextView btv_1;
    private TextView btv_2;
    private TextView btv_3;
    private WebView webView;
    private long mExitTime;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongzhi);
        initView();
        //初始化web
        initWeb();
    }



    private void initWeb() {
        webView = findViewById(R.id.web);

        WebSettings webSettings = webView.getSettings();
        //支持JS
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        webSettings.setDisplayZoomControls(false);// 不显示webview缩放按钮
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired and goes to the
        // network only when nothing is cached, so the list can be out of date.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        Log.d(TAG, " url http://app.example/ywgl/AppTzggBLH/toinfolist");
        webView.loadUrl("http://app.example/ywgl/AppTzggBLH/toinfolist" + addToken());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前的webview中跳转到新的url
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initView() {
        btv_1 = findViewById(R.id.btv_1);
        btv_2 = findViewById(R.id.btv_2);
        btv_3 = findViewById(R.id.btv_3);
        btv_1.setOnClickListener(this);
        btv_2.setOnClickListener(this);
        btv_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // btv_1 is this screen's own tab and has no case, so clicking it does nothing.
        switch (v.getId()) {

            case R.id.btv_2:
                intent.setClass(this, MyWorkActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.btv_3:
                intent.setClass(this, UserActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果返回键按下
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            //后退
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public void exit() {
        // Same two-second double-press rule as the dashboard, with its own mExitTime, so a press
        // on one screen does not count toward exiting from the other.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            AtyContainer.getInstance().finishAllActivity();
        }
    }
}
