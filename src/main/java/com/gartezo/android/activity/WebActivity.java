/*
 * Shows a web page named by the intent's "date" extra in a WebView, under the title from the
 * "title" extra. The "type" extra picks the header styling and whether a token is appended to the
 * address. Links open inside the same WebView, back walks its history before leaving the screen,
 * and the header back image injects a back key event. clearCookies lets other screens wipe the
 * WebView cookies on logout.
 */
package com.gartezo.android.activity;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartezo.android.R;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WebActivity";
    private WebView webView;
    private ImageView img_back;
    private TextView tv_title;
    private RelativeLayout rl;

    /**
     * 0 appends the token and uses a blue header; 1 loads the address as given with the agreement
     * colours. Any other value loads no page.
     */
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initView();
        initData();
    }

    private void initView() {
        webView = findViewById(R.id.web);
        rl = findViewById(R.id.rl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置运行js
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(true);//设置是否支持页面的缩放
        webSettings.setBuiltInZoomControls(true);//启用内置的缩放功能
        webSettings.setDisplayZoomControls(false);//设置原生的缩放控件是否显示

        webSettings.setAllowFileAccess(true);//设置webview支持文件访问
        //设置脚本是否允许自动打开弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 开启 DOM 存储
        webSettings.setDomStorageEnabled(true);
        // 开启数据库存储
        webSettings.setDatabaseEnabled(true);
        // 设置数据库缓存路径
        String cacheDirPath = getFilesDir().getAbsolutePath() + "12315";
        Log.i(TAG, "cacheDirPath=" + cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath);
        //设置缓存路径
        webSettings.setAppCachePath(cacheDirPath);
        //设置是否启用缓存
        webSettings.setAppCacheEnabled(true);
    }

    private void initData() {
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        Intent intent = getIntent();
        String url = intent.getStringExtra("date");
        String title = intent.getStringExtra("title");
        type = intent.getIntExtra("type",0);
        tv_title.setText(title);
        img_back.setOnClickListener(this);
        Log.d(TAG," url "+url);
        if(1 == type){
            webView.loadUrl(url);
            rl.setBackgroundColor(getResources().getColor(R.color.yhxy_title_bg));
            tv_title.setTextColor(getResources().getColor(R.color.yhxy_title_txt_bg));
        }else if(type == 0){
            webView.loadUrl(url+addToken());
            rl.setBackgroundColor(getResources().getColor(R.color.blue));
        }
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//在当前的webview中跳转到新的url
                return true;
            }
        });
    }

    @Override   //点击返回上一页面而不是退出浏览器
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the history cannot go back, the key falls through to the default handling, which
        // leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            Log.d("****",""+webView.copyBackForwardList().getSize());
            // With exactly three history entries it tries to go back two steps at once, from the
            // third page straight to the first. If that jump is not possible, it steps back once.
            if(webView.copyBackForwardList().getSize()==3){
                if(webView.canGoBackOrForward(-2)){
                    Log.d("***aa*","-2");
                    webView.goBackOrForward(-2);
                }else{
                    webView.goBack();
                }
            }else{
                webView.goBack();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onClick(View v) {
        // Simulates a hardware back press so the header arrow follows the same path as onKeyDown.
        // The injection is synchronous and waits for the event to be handled, so it runs on a new
        // thread rather than the main one.
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    public static void clearCookies(Context context) {
        // Creates the CookieSyncManager instance before removing every cookie stored for the app's
        // WebViews.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
    }

}
