/*
 * Checks the answer-to-unlock flow of StudyLocker inside a MainActivity. A wrong pick is rejected
 * with a toast and the options are reset for another try. A right pick reports the lock state to
 * the listener and removes the options.
 */
package com.draveno.homework.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.bean.ConfigBean;
import com.draveno.detail.business.StudyLocker;
import com.draveno.homework.R;
import com.draveno.main.view.activity.MainActivity;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswerDetailDialogTest extends AppTestBase {

    @Test
    public void wrongAnswerClearsForAnotherTryAndRightOneUnlocks() throws Exception {
        // A fresh ConfigBean is set before MainActivity is built, so the screen does not start
        // without a config.
        CommonAppConfig.setConfig(new ConfigBean());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Boolean> locks = new ArrayList<>();
        StudyLocker locker = new StudyLocker("", activity, activity.getViewProxyMannger());
        // The listener records each lock state it is given, in order.
        locker.setImanngerLister(locks::add);
        // The answer "1" matches option index 1, shown as the first child. Clicking child 1, index
        // 2, is therefore the wrong answer.
        locker.startLock(JSONObject.parseObject("{\"id\":\"2\",\"type\":1,\"title\":\"下列荷载中属于永久荷载的是\",\"answer\":"
                + "{\"answer\":\"1\",\"ans\":[\"结构自重\",\"风荷载\"],\"optionList\":[{\"name\":\"A\",\"index\":1},{\"name\":\"B\",\"index\":2}]}}"));
        ViewGroup options = activity.findViewById(R.id.ll_options);

        options.getChildAt(1).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        // After the wrong answer the options are enabled again, none removed, and the wrong pick's
        // highlight is cleared.
        waitUntil(() -> options.getChildAt(0).isEnabled());
        assertEquals(2, options.getChildCount());
        assertNull(options.getChildAt(1).getBackground());

        options.getChildAt(0).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        // The right answer reports true and then false, and the options layout is gone from the
        // screen.
        waitUntil(() -> locks.size() == 2);
        assertEquals(Arrays.asList(true, false), locks);
        assertNull(activity.findViewById(R.id.ll_options));
    }
}
