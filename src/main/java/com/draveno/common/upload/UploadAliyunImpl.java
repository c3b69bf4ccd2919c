/*
 * Uploads a batch of files in one background job. upload runs put for each bean in order and
 * stores the answer text as its remote name. It then reports the whole list once through
 * UploadCallback on the main thread. mDisposable holds the latest job so cancelUpload can stop its
 * delivery.
 */
package com.draveno.common.upload;

import android.content.Context;

import com.draveno.common.CommonAppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Uploads each file to the server's file store ("files/<name>" under the server address); the answer
 * is the stored file's URL, which becomes the bean's remote file name. The callback runs on the main thread.
 */
public class UploadAliyunImpl implements UploadStrategy {

    private Disposable mDisposable;

    public UploadAliyunImpl(Context context) {
    }

    @Override
    public void upload(final List<UploadBean> list, boolean isImage, final UploadCallback callback) {
        // Files are sent one after another. If any put throws, the rest are skipped and onFinish
        // receives the list with false; beans sent before the failure keep their names.
        mDisposable = Observable.fromCallable(() -> {
            for (UploadBean bean : list) {
                bean.setRemoteFileName(put(bean.getFile()));
            }
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploaded -> callback.onFinish(uploaded, true), e -> callback.onFinish(list, false));
    }

    @Override
    public void cancelUpload() {
        if (mDisposable != null) {
            // After dispose, neither the success nor the error branch calls the callback.
            mDisposable.dispose();
        }
    }

    private static String put(File file) throws Exception {
        // For example, "a b.jpg" goes to the server address plus files/a+b.jpg, since URLEncoder
        // turns spaces into +. Because files/ is appended directly, the address must end with a
        // slash.
        URL url = new URL(CommonAppConfig.getServerUrl() + "files/" + URLEncoder.encode(file.getName(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        // The file is streamed as the raw request body with no content type set. Both streams
        // close before the answer is read.
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            copy(in, out);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            copy(in, answer);
            // The whole answer text, untrimmed, becomes the remote file name.
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
