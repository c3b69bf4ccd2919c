package com.draveno.main.view.activity;

import com.draveno.common.activity.BaseActivity;
import com.draveno.main.R;

/**
 * The profile editor; its opener reloads the profile on return.
 */
public class EditProfileActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("编辑资料");
        setResult(RESULT_OK);
    }
}
