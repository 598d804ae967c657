/*
 * Posts a request body through one shared OkHttpClient and reports back through mHttpImplBack,
 * passing the caller's tag so one listener can tell its requests apart.
 */
package com.gartezo.android.Util;

import com.gartezo.android.implement.mHttpImplBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
    private static final OkHttpClient client = new OkHttpClient();

    //异步POST，回调在OkHttp线程：onResponse(返回内容, tag)
    public void postHttp(String url, RequestBody body, final mHttpImplBack back, final String tag) {
        Request request = new Request.Builder().url(url).post(body).build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not on the main
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                back.onFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                back.onResponse(response.body().string(), tag);
            }
        });
    }
}
