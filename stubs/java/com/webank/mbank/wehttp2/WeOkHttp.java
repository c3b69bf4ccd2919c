// Stand-in for WeBank's wehttp2 (com.webank.mbank.wehttp2): an HTTP client over the served OkHttp 3.
package com.webank.mbank.wehttp2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class WeOkHttp {

    private final Config mConfig = new Config();
    private OkHttpClient mClient;

    public Config config() {
        return mConfig;
    }

    public WeReq post(String url) {
        return new WeReq(this, url);
    }

    /**
     * Cancels the requests with this tag, or all of them for null; their callbacks are not called.
     */
    public void cancel(Object tag) {
        List<Call> calls = new ArrayList<>(client().dispatcher().queuedCalls());
        calls.addAll(client().dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag == null || tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    OkHttpClient client() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder().connectTimeout(mConfig.mConnect, TimeUnit.SECONDS)
                    .readTimeout(mConfig.mRead, TimeUnit.SECONDS).writeTimeout(mConfig.mWrite, TimeUnit.SECONDS).build();
        }
        return mClient;
    }

    boolean logBody() {
        return mConfig.mLevel == WeLog.Level.BODY;
    }

    public static class Config {

        private long mConnect = 10;
        private long mRead = 10;
        private long mWrite = 10;
        private WeLog.Level mLevel;

        /**
         * In seconds.
         */
        public Config timeout(long connect, long read, long write) {
            mConnect = connect;
            mRead = read;
            mWrite = write;
            return this;
        }

        public Config log(WeLog.Level level) {
            mLevel = level;
            return this;
        }
    }
}
