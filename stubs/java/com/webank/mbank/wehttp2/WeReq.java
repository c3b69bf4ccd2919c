// Stand-in for WeBank's wehttp2 (com.webank.mbank.wehttp2): a JSON POST whose answer is parsed with fastjson and
// handed to the callback on the main thread.
package com.webank.mbank.wehttp2;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WeReq {

    public enum ErrType {
        NETWORK, HTTP, LOCAL
    }

    public interface Callback<T> {
        void onStart(WeReq req);

        void onFinish();

        void onFailed(WeReq req, ErrType type, int code, String msg, IOException e);

        void onSuccess(WeReq req, T t);
    }

    private final WeOkHttp mHttp;
    private final String mUrl;
    private String mBody = "{}";

    WeReq(WeOkHttp http, String url) {
        mHttp = http;
        mUrl = url;
    }

    public WeReq bodyJson(Object body) {
        mBody = JSON.toJSONString(body);
        return this;
    }

    public <T> void execute(final Class<T> clazz, final Callback<T> callback) {
        callback.onStart(this);
        log("--> " + mUrl + " " + mBody);
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(mUrl)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mBody)).build();
        mHttp.client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (!call.isCanceled()) {
                    main.post(() -> finish(callback, () -> callback.onFailed(WeReq.this, ErrType.NETWORK, 0, e.getMessage(), e)));
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body = response.body().string();
                log("<-- " + response.code() + " " + body);
                main.post(() -> finish(callback, () -> {
                    if (!response.isSuccessful()) {
                        callback.onFailed(WeReq.this, ErrType.HTTP, response.code(), response.message(), null);
                        return;
                    }
                    T answer;
                    try {
                        answer = JSON.parseObject(body, clazz);
                    } catch (RuntimeException e) {
                        callback.onFailed(WeReq.this, ErrType.LOCAL, 0, e.getMessage(), null);
                        return;
                    }
                    callback.onSuccess(WeReq.this, answer);
                }));
            }
        });
    }

    private static void finish(Callback<?> callback, Runnable result) {
        result.run();
        callback.onFinish();
    }

    private void log(String text) {
        if (mHttp.logBody()) {
            Log.d("WeHttp", text);
        }
    }
}
