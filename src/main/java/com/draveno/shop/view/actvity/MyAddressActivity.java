/*
 * Shows the plain layout titled for address management; init sets only that title.
 */
package com.draveno.shop.view.actvity;

import com.draveno.common.activity.BaseActivity;
import com.draveno.main.R;

public class MyAddressActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("地址管理");
    }
}
