/*
 * Opens the followed-lecturers screen on the shared plain layout and sets just the title.
 */
package com.draveno.main.view.activity;

import com.draveno.common.activity.BaseActivity;
import com.draveno.main.R;

public class FollowLectureActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("关注讲师");
    }
}
