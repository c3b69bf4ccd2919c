/*
 * Runs a StudyLocker over the main screen with a code interval and count of 1, so the
 * verification-code dialog appears on the first loop. The listener records each lock change: true
 * when the dialog opens, and false once the code shown in tv_template_code is typed back exactly.
 * A wrong entry shows an error toast and leaves the list at one entry. The right entry adds false
 * and removes the input from the screen.
 */
package com.draveno.detail.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.draveno.common.CommonAppConfig;
import com.draveno.common.bean.ConfigBean;
import com.draveno.detail.R;
import com.draveno.main.view.activity.MainActivity;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StudyLockerTest extends AppTestBase {

    @Test
    public void codeDialogLocksUntilTheRightCodeIsEntered() throws Exception {
        ConfigBean config = new ConfigBean();
        config.setVercodeTime(1);
        config.setVercodeNums(1);
        CommonAppConfig.setConfig(config);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<Boolean> locks = new ArrayList<>();
        StudyLocker locker = new StudyLocker("", activity, activity.getViewProxyMannger());
        locker.setImanngerLister(locks::add);
        locker.startLoop();
        // The lock is reported from the loop asynchronously, so the test waits for the first
        // entry.
        waitUntil(() -> !locks.isEmpty());
        assertTrue(locks.get(0));
        EditText number = activity.findViewById(R.id.et_number);
        String code = ((TextView) activity.findViewById(R.id.tv_template_code)).getText().toString();

        // Appending a digit makes a mismatch certain, whatever code was generated.
        number.setText(code + "1");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("验证错误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(1, locks.size());

        number.setText(code);
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals(2, locks.size());
        assertFalse(locks.get(1));
        // Once unlocked the dialog's views are gone, so et_number can no longer be found.
        assertTrue(activity.findViewById(R.id.et_number) == null);
    }
}
