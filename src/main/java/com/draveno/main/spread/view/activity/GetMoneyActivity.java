/*
 * Opens the withdrawal screen on the shared plain layout, setting only its title.
 */
package com.draveno.main.spread.view.activity;

import com.draveno.common.activity.BaseActivity;
import com.draveno.main.R;

public class GetMoneyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("提现");
    }
}
