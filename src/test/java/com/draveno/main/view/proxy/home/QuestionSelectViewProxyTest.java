/*
 * Checks the question-bank block on the home screen for user 41. With no bank stored, it shows a
 * prompt title and refuses to open practices. Once a bank id and name are stored under keys ending
 * in the uid and the view proxies resume, it shows the bank and its wrong and favourite counts.
 * Each tile then opens its practice screen with the bank id and a type. Tiles are clicked through
 * the parent of the label that withText finds. A bank posted on question_select_event replaces the
 * title.
 */
package com.draveno.main.view.proxy.home;

import static com.draveno.main.view.activity.QuestionSelectActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.utils.SpUtil;
import com.draveno.homework.bean.QuestionClassificationsBean;
import com.draveno.homework.exam.view.activity.BrushQuestionActivity;
import com.draveno.homework.exam.view.activity.ChapterExercisesActivity;
import com.draveno.homework.exam.view.activity.MockTestActivity;
import com.draveno.homework.exam.view.activity.TypeTestActivity;
import com.draveno.homework.wrongtopic.view.activity.MyWrongQuestionActivity;
import com.draveno.main.R;
import com.draveno.main.view.activity.MainActivity;
import com.draveno.main.view.activity.QuestionSelectActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class QuestionSelectViewProxyTest extends AppTestBase {

    @Test
    public void homePageShowsBankCountsAndOpensThePractices() throws Exception {
        login("41");
        // Seeds favourite and wrong-answer rows for this user in the StubServer, which the counts
        // asserted below come from.
        server.getStore().insert("question_favs", new JSONObject().fluentPut("uid", "41").fluentPut("qid", "2"));
        server.getStore().insert("question_wrongs", new JSONObject().fluentPut("uid", "41").fluentPut("qid", "1"));
        server.getStore().insert("question_wrongs", new JSONObject().fluentPut("uid", "41").fluentPut("qid", "6"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_question_title);
        assertEquals("请选择题库", title.getText().toString());
        ((View) withText(activity, "顺序练习").getParent()).performClick();
        // Without a chosen bank, the tile only shows this toast and starts nothing.
        assertEquals("请先选择题库！", ShadowToast.getTextOfLatestToast());

        // The keys carry the uid after a dash, e.g. "id_online_question-41" for user 41.
        SpUtil.getInstance().setIntegerValue("id_online_question-41", 111);
        SpUtil.getInstance().setStringValue("name_online_question-41", "建筑工程管理与实务");
        // The stored values are read again only on resume, so this call is what makes the title
        // change.
        activity.getViewProxyMannger().onResume();
        assertEquals("建筑工程管理与实务", title.getText().toString());
        waitUntil(() -> "1".equals(((TextView) activity.findViewById(R.id.tv_err_num)).getText().toString()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_collection_num)).getText().toString());

        ((View) withText(activity, "随机练习").getParent()).performClick();
        Intent brush = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrushQuestionActivity.class.getName(), brush.getComponent().getClassName());
        // Random practice passes the bank id as a String under "id" and its type under "type",
        // unlike the other tiles.
        assertEquals("111", brush.getStringExtra("id"));
        assertEquals(2, brush.getIntExtra("type", 0));
        assertEquals("随机练习", brush.getStringExtra("name"));
        // Parallel arrays: index i pairs a tile with the screen and type it must open. Chapter
        // practice and past papers share ChapterExercisesActivity and differ only by type, 2
        // versus 3.
        String[] tiles = {"模拟考试", "章节练习", "题型练习", "历年真题"};
        Class<?>[] screens = {MockTestActivity.class, ChapterExercisesActivity.class, TypeTestActivity.class, ChapterExercisesActivity.class};
        int[] types = {0, 2, 0, 3};
        for (int i = 0; i < tiles.length; i++) {
            ((View) withText(activity, tiles[i]).getParent()).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // These tiles pass the bank id as an int under key_questionClassId.
            assertEquals(111, next.getIntExtra("key_questionClassId", 0));
            assertEquals(types[i], next.getIntExtra("key_questionClassType", 0));
        }
        activity.findViewById(R.id.rl_question_switch).performClick();
        assertEquals(QuestionSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_question_error_num).performClick();
        assertEquals(MyWrongQuestionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        QuestionClassificationsBean chosen = new QuestionClassificationsBean();
        chosen.setName("建设工程法规");
        LiveEventBus.get("question_select_event", QuestionClassificationsBean.class).post(chosen);
        // The event is delivered on the main looper, so idling is needed before the title check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("建设工程法规", title.getText().toString());
    }
}
