/*
 * Shows, on the plain layout, a points value passed in through forward.
 */
package com.draveno.main.spread.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.draveno.common.activity.BaseActivity;
import com.draveno.main.R;

public class MyIntegral2Activity extends BaseActivity {

    public static void forward(Activity activity, float integral) {
        // Travels as a float extra named integral. init reads it back with 0 as the default, so
        // starting the activity without forward shows 0.0.
        activity.startActivity(new Intent(activity, MyIntegral2Activity.class).putExtra("integral", integral));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("我的积分");
        ((TextView) findViewById(R.id.tv_content)).setText(String.valueOf(getIntent().getFloatExtra("integral", 0)));
    }
}
