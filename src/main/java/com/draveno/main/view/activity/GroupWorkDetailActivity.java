/*
 * Sets the title and writes the id extra into the plain layout's content text.
 */
package com.draveno.main.view.activity;

import android.widget.TextView;

import com.draveno.common.activity.BaseActivity;
import com.draveno.main.R;

/**
 * The group-work (拼团) detail screen: shows the group id it is opened with.
 */
public class GroupWorkDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    /**
     * A missing id extra makes getStringExtra return null, which leaves the text empty.
     */
    @Override
    public void init() {
        setTabTitle("拼团详情");
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("id"));
    }
}
