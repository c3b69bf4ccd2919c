/*
 * Shows the plain layout with the title set to my coupons; init does nothing else.
 */
package com.draveno.shop.coupon.view.acitivty;

import com.draveno.common.activity.BaseActivity;
import com.draveno.main.R;

public class MyCouponActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("我的优惠券");
    }
}
