/*
 * Signs user 1 in twice through SignHelper.startSign. The first call shows a toast with a custom
 * view holding the reward text. The second shows a plain refusal toast. The stored integral stays
 * at 5, so only the first sign-in earned points. An RxJava error handler collects errors during
 * the second call, so a refusal that surfaced as an undelivered error would fail the test.
 */
package com.draveno.main.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import android.widget.Toast;

import com.draveno.main.R;
import com.draveno.main.view.activity.SettingActivity;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

public class SignHelperTest extends AppTestBase {

    /**
     * Returns the first shown toast that carries a view, which is how the reward toast is found;
     * returns null while none has appeared.
     */
    private static Toast rewardToast() {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null) {
                return toast;
            }
        }
        return null;
    }

    @Test
    public void firstSignInRewardedSecondRefused() throws Exception {
        login("1");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SignHelper.startSign(activity);
        waitUntil(() -> rewardToast() != null);
        TextView content = rewardToast().getView().findViewById(R.id.tv_content);
        assertEquals("获得5积分，明天再来", content.getText().toString());

        List<Throwable> errors = new ArrayList<>();
        // The handler is installed just for the second sign-in and cleared afterwards, so it does
        // not reach other tests. The list must still be empty after the refusal.
        RxJavaPlugins.setErrorHandler(errors::add);
        SignHelper.startSign(activity);
        waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        RxJavaPlugins.setErrorHandler(null);
        assertEquals("[]", errors.toString());
        // Five points after two attempts means the refused second attempt added nothing.
        assertEquals(5f, server.getStore().find("users", "id", "1").getFloatValue("integral"), 0f);
    }
}
