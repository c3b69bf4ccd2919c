/*
 * Result hooks of a third-party login: success with data, error, cancel, and finish.
 */
package com.draveno.common.mob;

public interface MobCallback {
    void onSuccess(Object data);

    void onError();

    void onCancel();

    void onFinish();
}
