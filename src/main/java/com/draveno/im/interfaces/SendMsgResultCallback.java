/*
 * Receives whether a sendMessage call succeeded.
 */
package com.draveno.im.interfaces;

public interface SendMsgResultCallback {

    void onSendFinish(boolean success);
}
