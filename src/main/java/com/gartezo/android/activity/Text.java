/*
 * Works through a run of numbered lookup requests one at a time, using the HTTP helper of the
 * activity it is given and one shared empty form body. Each answer is logged and then triggers the
 * request for the next index, up to 9999. A failure ends the chain, because onFail does nothing.
 */
package com.gartezo.android.activity;

import android.util.Log;

import com.gartezo.android.Util.HttpUtil;
import com.gartezo.android.implement.mHttpImplBack;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class Text implements mHttpImplBack {
    HttpUtil util;
    private BaseActivity activity;
    RequestBody body;
    public Text(BaseActivity activity) {
        util = activity.getUtil();
        body = new FormBody.Builder().build();
        this.activity = activity;
    }

    private int phoneIndex = 1;

    private void queryLocation() {
        // 左侧补零到四位
        String index;
        // Example: index 7 becomes "0007", 42 becomes "0042", 123 becomes "0123", and 1234 is used
        // as is.
        if (phoneIndex <= 9) {
            index = "000" + phoneIndex;
        } else if (phoneIndex <= 99) {
            index = "00" + phoneIndex;
        } else if (phoneIndex <= 999) {
            index = "0" + phoneIndex;
        } else {
            index = "" + phoneIndex;
        }
        // The null tag is fine here because onResponse never checks the URL.
        util.postHttp("http://mobsec-dianhua.baidu.com/dianhua_api/open/location?tel=139" + index+"0551", body, this, null);
    }

    @Override
    public void onResponse(String responseStr, String url) {
        Log.d("**p**", "" + phoneIndex);
        Log.d("**ppp**", responseStr);
        // The index grows only after an answer arrives, so at most one request is in flight.
        if (++phoneIndex <= 9999)
            queryLocation();
    }

    @Override
    public void onFail(IOException e) {

    }
}
