/*
 * Opens the recharge screen on the plain layout with just its title set.
 */
package com.draveno.main.view.activity;

import com.draveno.common.activity.BaseActivity;
import com.draveno.main.R;

public class RechargeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("充值");
    }
}
