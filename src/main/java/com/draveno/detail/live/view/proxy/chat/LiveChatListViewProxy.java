/*
 * Gives chat lists a refreshable layout and leaves loading to subclasses, which fetch one page of
 * history from the live uid, stream, last message id, device id and page number.
 */
package com.draveno.detail.live.view.proxy.chat;

import com.draveno.common.proxy.RxViewProxy;
import com.draveno.detail.R;

import java.util.List;

import io.reactivex.Observable;

/**
 * A list of chat messages whose history comes page by page from getLiveChatList.
 */
public abstract class LiveChatListViewProxy<T> extends RxViewProxy {

    public abstract Observable<List<T>> getLiveChatList(String liveUid, String stream, String lastMsgId, String devId, int page);

    @Override
    public int getLayoutId() {
        return R.layout.view_single_refresh;
    }
}
