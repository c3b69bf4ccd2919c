/*
 * Specializes LiveChatListViewProxy for LiveChatBean items; its chat-list source returns null for
 * any live id, stream, message id, device or page.
 */
package com.draveno.main.view.proxy;

import com.draveno.detail.live.bean.LiveChatBean;
import com.draveno.detail.live.view.proxy.chat.LiveChatListViewProxy;

import io.reactivex.Observable;

import java.util.List;

public class ServiceChatProxy extends LiveChatListViewProxy<LiveChatBean> {
    @Override
    public Observable<List<LiveChatBean>> getLiveChatList(String liveUid, String stream, String lastMsgId, String devId, int page) {
        return null;
    }
}
