package com.draveno.homework.view.activity;

import com.draveno.common.activity.BaseActivity;
import com.draveno.homework.R;

/**
 * The user's homework screen (the first commit holds no request for the list).
 */
public class MyHomeWorkActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("我的作业");
    }
}
