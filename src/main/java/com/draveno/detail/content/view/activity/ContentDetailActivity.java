/*
 * Shows the title of the ContentBean passed in the "data" extra, under a fixed tab title.
 */
package com.draveno.detail.content.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.draveno.common.activity.BaseActivity;
import com.draveno.detail.R;
import com.draveno.inside.bean.ContentBean;

/**
 * The content (article) screen: shows the item it is opened with.
 */
public class ContentDetailActivity extends BaseActivity {

    public static void forward(Activity activity, ContentBean bean) {
        // The bean goes in the "data" extra that init reads back.
        activity.startActivity(new Intent(activity, ContentDetailActivity.class).putExtra("data", bean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("图文详情");
        // Opening this screen without that extra gives a null bean, and init fails on the next
        // line, so use forward.
        ContentBean bean = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getTitle());
    }
}
