/*
 * Holds the app's single IM client and forwards each call to it unchanged, so all screens share
 * its state. Only the calls the chat room uses are exposed.
 */
package com.draveno.im.utils;

import com.draveno.common.interfaces.CommonCallback;
import com.draveno.im.bean.ImMessageBean;
import com.draveno.im.interfaces.ImClient;
import com.draveno.im.interfaces.SendMsgResultCallback;

import java.util.List;

/**
 * The app's IM facade over the socket client. init() at app start finds no room yet and opens no
 * socket; the chat room calls it again once SocketImMessageUtil.roomInfo is set.
 */
public class ImMessageUtil {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ImMessageUtil sInstance = new ImMessageUtil();
    /**
     * One SocketImMessageUtil serves every caller for the whole process.
     */
    private final ImClient mImClient = new SocketImMessageUtil();

    public static ImMessageUtil getInstance() {
        return sInstance;
    }

    /**
     * Safe to call more than once; every call is forwarded to the client's init.
     */
    public void init() {
        mImClient.init();
    }

    public void getChatMessageList(String lastId, CommonCallback<List<ImMessageBean>> callback) {
        mImClient.getChatMessageList(lastId, callback);
    }

    public ImMessageBean createTextMessage(String toUid, String content) {
        return mImClient.createTextMessage(toUid, content);
    }

    public ImMessageBean createImageMessage(String toUid, String imagePath) {
        return mImClient.createImageMessage(toUid, imagePath);
    }

    public ImMessageBean createVideoMessage(String toUid, String videoPath) {
        return mImClient.createVideoMessage(toUid, videoPath);
    }

    public void sendMessage(String toUid, ImMessageBean bean, SendMsgResultCallback callback) {
        mImClient.sendMessage(toUid, bean, callback);
    }

    public void clear() {
        mImClient.clear();
    }
}
