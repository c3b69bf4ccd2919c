/*
 * Uploads a list of beans, images or not, reporting to the callback; it can be cancelled.
 */
package com.draveno.common.upload;

import java.util.List;

public interface UploadStrategy {

    void upload(List<UploadBean> list, boolean isImage, UploadCallback callback);

    void cancelUpload();
}
