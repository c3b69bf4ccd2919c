package com.draveno.main.business;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.draveno.main.R;
import com.draveno.main.view.activity.SettingActivity;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

public class SignHelperTest extends AppTestBase {

    @Test
    public void firstSignInRewardedSecondRefused() throws Exception {
        login("1");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SignHelper.startSign(activity);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        TextView content = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        assertEquals("获得5积分，明天再来", content.getText().toString());

        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        SignHelper.startSign(activity);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        RxJavaPlugins.setErrorHandler(null);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", errors.toString());
        assertEquals(5f, server.getStore().find("users", "id", "1").getFloatValue("integral"), 0f);
    }
}
