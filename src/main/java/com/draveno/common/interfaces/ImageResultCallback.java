/*
 * Callbacks for getting an image: before the camera opens, on success with the file, and on
 * failure.
 */
package com.draveno.common.interfaces;

import java.io.File;

public interface ImageResultCallback {
    void beforeCamera();

    void onSuccess(File file);

    void onFailure();
}
