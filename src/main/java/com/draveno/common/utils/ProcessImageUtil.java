/*
 * Each request adds a new ResultFragment to the activity, and that fragment starts the picker. Its
 * onActivityResult removes it and hands the result to onResult here, which writes a new cache file
 * and reports to the ImageResultCallback. The callback must be set before any request, and the
 * activity must be a FragmentActivity.
 */
package com.draveno.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.draveno.common.interfaces.ImageResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets an image from the camera or the album into a file of the cache folder; the answer comes
 * through a fragment without a view that starts the picker.
 */
public class ProcessImageUtil {

    private static final int CAMERA = 1;
    private static final int ALBUM = 2;
    private final FragmentActivity mActivity;
    private ImageResultCallback mImageResultCallback;

    public ProcessImageUtil(Activity activity) {
        // Throws ClassCastException for an activity that is not a FragmentActivity.
        mActivity = (FragmentActivity) activity;
    }

    public void setImageResultCallback(ImageResultCallback imageResultCallback) {
        mImageResultCallback = imageResultCallback;
    }

    public void getImageByCamera() {
        mImageResultCallback.beforeCamera();
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
    }

    public void getImageByAlumb() {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), ALBUM);
    }

    private void start(Intent intent, int requestCode) {
        ResultFragment fragment = new ResultFragment();
        fragment.mUtil = this;
        // commitNow attaches the fragment at once, because the startActivityForResult on the next
        // line needs an attached fragment.
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.startActivityForResult(intent, requestCode);
    }

    private void onResult(int requestCode, int resultCode, Intent data) {
        File file = new File(mActivity.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // A result code other than RESULT_OK, or no data, becomes a failure; for the camera,
            // the image is the bitmap in the "data" extra, written as JPEG at quality 90.
            if (resultCode != Activity.RESULT_OK || data == null) {
                file = null;
            } else if (requestCode == CAMERA) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // The album gives a content Uri whose bytes are copied unchanged, 8 KB at a time,
                // so the file keeps whatever image format was picked despite its .jpg name.
                try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while opening, reading or writing, including a missing extra, is
            // reported as onFailure.
            file = null;
        }
        if (file != null) {
            mImageResultCallback.onSuccess(file);
        } else {
            mImageResultCallback.onFailure();
        }
    }

    public static class ResultFragment extends Fragment {

        private ProcessImageUtil mUtil;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // commitAllowingStateLoss lets the removal go through even if the activity has already
            // saved its state when the result arrives.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment recreated by the system has no mUtil, so its result is dropped.
            if (mUtil != null) {
                mUtil.onResult(requestCode, resultCode, data);
            }
        }
    }
}
