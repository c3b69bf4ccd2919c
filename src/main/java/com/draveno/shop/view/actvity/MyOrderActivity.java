/*
 * Opens the plain layout titled my orders and shows, as text in tv_content, the position number
 * that forward put in the intent.
 */
package com.draveno.shop.view.actvity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.draveno.common.activity.BaseActivity;
import com.draveno.main.R;

public class MyOrderActivity extends BaseActivity {

    public static void forward(Activity activity, int position) {
        // The "position" key written here is the one init reads; a missing extra reads as 0.
        activity.startActivity(new Intent(activity, MyOrderActivity.class).putExtra("position", position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("我的订单");
        ((TextView) findViewById(R.id.tv_content)).setText(String.valueOf(getIntent().getIntExtra("position", 0)));
    }
}
