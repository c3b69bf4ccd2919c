/*
 * Started through forward with a LiveBean under the "data" extra; init reads it back and shows its
 * title and getPull value on two lines of the plain layout.
 */
package com.draveno.detail.live.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.draveno.common.activity.BaseActivity;
import com.draveno.detail.R;
import com.draveno.inside.bean.LiveBean;

/**
 * The live screen (on air or upcoming): shows the class and the stream it is opened with.
 */
public class LiveDetailActivity extends BaseActivity {

    /**
     * The extra key must stay the one init reads, so the two change together.
     */
    public static void forward(Activity activity, LiveBean bean) {
        activity.startActivity(new Intent(activity, LiveDetailActivity.class).putExtra("data", bean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void init() {
        setTabTitle("直播");
        LiveBean bean = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getTitle() + "\n" + bean.getPull());
    }
}
