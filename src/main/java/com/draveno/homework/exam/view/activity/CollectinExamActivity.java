package com.draveno.homework.exam.view.activity;

import com.draveno.common.activity.BaseActivity;
import com.draveno.homework.R;

/**
 * The favourite-questions screen.
 */
public class CollectinExamActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("我的收藏");
    }
}
