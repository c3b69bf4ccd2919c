/*
 * Opens a test screen that adds a video player proxy to a container view and starts playing right
 * away.
 */
package com.telvivia.wangxiao;

import android.view.ViewGroup;

import com.draveno.common.activity.BaseActivity;
import com.draveno.detail.content.video.TxVideoPlayViewProxy;

public class TestActivity extends BaseActivity {

    private ViewGroup mContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_bd;
    }

    @Override
    public void init() {
        mContainer = findViewById(R.id.container);
        TxVideoPlayViewProxy txVideoPlayViewProxy = new TxVideoPlayViewProxy();
        // Adds the player to the view-proxy stack under its default tag, then starts playback.
        getViewProxyMannger().addStack(mContainer, txVideoPlayViewProxy, txVideoPlayViewProxy.getDefaultTag());
        txVideoPlayViewProxy.startPlay("测试",null);
    }

}
