/*
 * Plain screen that shows the activity_plain layout under the wrong-question book title.
 */
package com.draveno.homework.wrongtopic.view.activity;

import com.draveno.common.activity.BaseActivity;
import com.draveno.homework.R;

/**
 * The wrong-question book screen.
 */
public class MyWrongQuestionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("错题本");
    }
}
