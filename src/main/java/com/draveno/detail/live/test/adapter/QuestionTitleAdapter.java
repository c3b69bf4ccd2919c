/*
 * Binds each question stem to a row: the title, an image hidden when there is no thumb, and an
 * audio player only when the stem has an audio URL. The players are view proxies held by the
 * screen's manager, so every bind takes the old one off the recycled container before it adds a
 * new one.
 */
package com.draveno.detail.live.test.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draveno.common.adapter.base.BaseRecyclerAdapter;
import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.glide.ImgLoader;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.proxy.ViewProxyMannger;
import com.draveno.detail.R;
import com.draveno.detail.live.test.NormalPlayerViewProxy;
import com.draveno.detail.live.test.bean.QuestionStemBean;

import java.util.List;

/**
 * Question stems: the text, an image, and an audio player (a view proxy of the screen's manager).
 */
public class QuestionTitleAdapter extends BaseRecyclerAdapter<QuestionStemBean, BaseReclyViewHolder> {

    private final Context mContext;
    private final ViewProxyMannger mViewProxyMannger;

    public QuestionTitleAdapter(List<QuestionStemBean> data, Context context, ViewProxyMannger viewProxyMannger) {
        super(data);
        mContext = context;
        mViewProxyMannger = viewProxyMannger;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_title;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, QuestionStemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView thumb = helper.getView(R.id.img_thumb);
        thumb.setVisibility(TextUtils.isEmpty(item.getThumb()) ? View.GONE : View.VISIBLE);
        ImgLoader.display(mContext, item.getThumb(), thumb);
        ViewGroup audio = helper.getView(R.id.vp_audio_container);
        // The container's tag holds the player of the row it showed before; removing it keeps a
        // recycled row from leaving a stale proxy in the manager.
        if (audio.getTag() != null) {
            mViewProxyMannger.removeViewProxy((RxViewProxy) audio.getTag());
        }
        NormalPlayerViewProxy player = TextUtils.isEmpty(item.getAudioUrl()) ? null : new NormalPlayerViewProxy();
        // The tag is set even when it is null, so a row without audio does not try to remove an
        // old player a second time on its next bind.
        audio.setTag(player);
        if (player != null) {
            // The adapter position is added to the tag so that players in different rows get
            // different tags.
            mViewProxyMannger.addViewProxy(audio, player, player.getDefaultTag() + helper.getAdapterPosition());
            player.setData(item.getAudioLength(), item.getAudioUrl());
        }
    }
}
