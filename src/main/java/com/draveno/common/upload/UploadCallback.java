/*
 * Receives the beans once an upload ends, with whether it succeeded.
 */
package com.draveno.common.upload;

import java.util.List;

public interface UploadCallback {

    void onFinish(List<UploadBean> list, boolean success);
}
