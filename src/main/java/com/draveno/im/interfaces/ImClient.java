/*
 * Operations an IM backend provides to the app: setup, login, message history, building and
 * sending messages of each kind, conversations and unread counts, and cleanup. ImMessageUtil holds
 * one implementation and forwards only part of these calls.
 */
package com.draveno.im.interfaces;

import android.content.Context;

import com.draveno.common.interfaces.CommonCallback;
import com.draveno.im.bean.IMLiveBean;
import com.draveno.im.bean.ImMessageBean;
import com.draveno.im.bean.ImMsgLocationBean;
import com.draveno.im.bean.ImUserBean;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;

public interface ImClient {

    /**
     * ChatRoomActivity calls this before asking for history.
     */
    void init();

    /**
     * The first page for lastId "0", else the messages before the one with that id.
     */
    void getChatMessageList(String lastId, CommonCallback<List<ImMessageBean>> callback);

    /**
     * The create methods only build a bean addressed to toUid; ChatRoomActivity then passes it to
     * sendMessage.
     */
    ImMessageBean createTextMessage(String toUid, String content);

    ImMessageBean createImageMessage(String toUid, String imagePath);

    ImMessageBean createVideoMessage(String toUid, String videoPath);

    void displayImageFile(Context context, ImMessageBean bean, CommonCallback<String> callback);

    /**
     * The result arrives through the callback and not as a return value; ChatRoomActivity shows a
     * message only when it reports success.
     */
    void sendMessage(String toUid, ImMessageBean bean, SendMsgResultCallback callback);

    String getMessageText(ImMessageBean bean);

    void refreshMsgTypeString();

    /**
     * Clears unread state for one user's conversation; markAllConversationAsRead covers all of
     * them.
     */
    void markAllMessagesAsRead(String uid, boolean shouUnReadFirst);

    void removeMessage(String uid, ImMessageBean bean);

    Observable<List<IMLiveBean>> geSpatchList();

    void removeAllMessage(String uid);

    void loginImClient(String userId);

    void logoutImClient();

    void sendCustomMessage(String toUid, String text, boolean isBlock);

    ImMessageBean createLocationMessage(String toUid, double latitude, double longitude, int zoom, String imagePath);

    ImMessageBean createVoiceMessage(String toUid, File voiceFile, long duration);

    void removeAllConversation();

    void getVoiceFile(ImMessageBean bean, CommonCallback<File> callback);

    void markAllConversationAsRead();

    List<ImUserBean> getLastMsgInfoList(List<ImUserBean> list);

    void setOpenChatActivity(boolean open);

    void refreshAllUnReadMsgCount();

    String getAllUnReadMsgCount();

    ImUserBean getLastMsgInfo(String toUid);

    void removeConversation(String toUid);

    ImMsgLocationBean getMessageLocation(ImMessageBean bean);

    /**
     * Unread count for one conversation; getAllUnReadMsgCount returns the total as a String.
     */
    int getUnReadMsgCount(String toUid);

    String getConversationUids();

    void refreshLastMessage(String toUid, ImMessageBean bean);

    void setCloseChatMusic(boolean close);

    void setVoiceMsgHasRead(ImMessageBean bean, Runnable runnable);

    void getOrderMsgList(CommonCallback<List<String>> callback);

    /**
     * ChatRoomActivity calls this when it is released.
     */
    void clear();
}
