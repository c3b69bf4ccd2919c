/*
 * QuestionSelectActivity lists question-bank categories for the user. Tapping one opens
 * QuestionMultiSelectActivity, where choosing a bank stores its id and name in SpUtil under
 * uid-suffixed keys. The choice is also posted on "question_select_event", after which
 * MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP. Search either shows a no-result toast or
 * opens the multi-select screen with matching banks only. withText lays the window out at a fixed
 * size before searching, so list rows exist to be found.
 */
package com.draveno.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draveno.common.utils.SpUtil;
import com.draveno.homework.bean.QuestionClassificationsBean;
import com.draveno.main.R;
import com.draveno.main.manager.SelectionManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class QuestionSelectActivityTest extends AppTestBase {

    @Test
    public void choosingABankDrillsDownStoresAndBroadcastsIt() throws Exception {
        login("21");
        // The flag is static, so it is reset to stop state left by another test from changing this
        // activity's behaviour.
        SelectionManager.isSelectionFinished = false;
        QuestionSelectActivity activity = Robolectric.buildActivity(QuestionSelectActivity.class).setup().get();
        waitUntil(() -> withText(activity, "一级建造师") != null);
        assertTrue(withText(activity, "市政工程") != null);
        // A category without banks shows a placeholder row instead.
        assertTrue(withText(activity, "暂未上传题库分类") != null);

        ((View) withText(activity, "一级建造师").getParent()).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        QuestionMultiSelectActivity multi = Robolectric.buildActivity(QuestionMultiSelectActivity.class, next).setup().get();
        assertEquals("一级建造师", ((TextView) multi.findViewById(R.id.tv_title)).getText().toString());
        List<QuestionClassificationsBean> posted = new ArrayList<>();
        // The observer is registered before the choice so the post is captured; observeForever
        // needs no lifecycle owner.
        LiveEventBus.get("question_select_event", QuestionClassificationsBean.class).observeForever(posted::add);
        waitUntil(() -> withText(multi, "建设工程法规") != null);
        withText(multi, "建设工程法规").performClick();
        waitUntil(multi::isFinishing);
        // Both keys end in the uid, here 21, so each user keeps a separate choice.
        assertEquals(112, SpUtil.getInstance().getIntValue("id_online_question-21", 0));
        assertEquals("建设工程法规", SpUtil.getInstance().getStringValue("name_online_question-21"));
        assertEquals(112, posted.get(0).getId());
        Intent home = shadowOf(multi).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Going back from the category screen also starts MainActivity.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchOpensResultsOrSaysNone() throws Exception {
        QuestionSelectActivity activity = Robolectric.buildActivity(QuestionSelectActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("不存在");
        activity.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> "无搜索结果".equals(ShadowToast.getTextOfLatestToast()));

        search.setText("法规");
        activity.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        QuestionMultiSelectActivity multi = Robolectric.buildActivity(QuestionMultiSelectActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitUntil(() -> withText(multi, "建设工程法规") != null);
        // The results are filtered: a bank whose name lacks the search text is absent.
        assertTrue(withText(multi, "建筑工程管理与实务") == null);
    }

    /**
     * The view showing the text, after laying the screen out.
     */
    public static View withText(Activity activity, String text) {
        // Lays the window out first, then searches the view tree depth-first. It returns the first
        // TextView whose whole text equals the argument, or null.
        return withText(layout(activity), text);
    }

    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact 480 by 1600 specs give the decor view a size, so lists create their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return root;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so leaf views end the search without a
        // cast. Children are searched in order and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
