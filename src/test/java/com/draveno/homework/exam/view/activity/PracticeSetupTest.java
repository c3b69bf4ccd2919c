/*
 * Covers the practice setup screens: mock test, by type or difficulty, chapter and past papers,
 * and bank selection. Each screen must open the brushing screen with the right extras and a
 * request. The start helper launches a screen for class id 111 with a class type. The brush helper
 * pops the intent the setup started and builds the request map from the brushing screen's static
 * builder. The request therefore reflects whatever the last setup click stored.
 */
package com.draveno.homework.exam.view.activity;

import static com.draveno.main.view.activity.QuestionSelectActivityTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draveno.homework.R;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class PracticeSetupTest extends AppTestBase {

    private static <T extends Activity> T start(Class<T> screen, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_questionClassId", 111).putExtra("key_questionClassType", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The brushing screen the setup opened, and the request it left for it.
     */
    private static Map<String, Object> brush(Activity setup, String id, int type, String name) {
        // Consumes the started intent, so each setup click must be followed by exactly one brush
        // call before the next click.
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(BrushQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
        assertEquals(type, next.getIntExtra("type", -1));
        assertEquals(name, next.getStringExtra("name"));
        return BrushQuestionActivity.Companion.getMBuilder().build();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mockTestCapsCountsAndScores() throws Exception {
        // Waits for the available judge count, then types 5 judge questions, a single score of 3
        // and no multiple questions. On commit the 5 is cut back to the 1 available, and the
        // totals are recomputed from the capped counts.
        MockTestActivity mock = start(MockTestActivity.class, 0);
        waitUntil(() -> "1".equals(text(mock, R.id.tv_num_judge)));
        ((EditText) mock.findViewById(R.id.et_num_judge)).setText("5");
        ((EditText) mock.findViewById(R.id.et_score_single)).setText("3");
        ((EditText) mock.findViewById(R.id.et_num_multiple)).setText("0");
        mock.findViewById(R.id.btn_mock_commit).performClick();
        assertEquals("1", text(mock, R.id.et_num_judge));
        assertEquals("2", text(mock, R.id.tv_sum_question));
        assertEquals("4", text(mock, R.id.tv_score_question));
        Map<String, Object> request = brush(mock, "111", 3, "模拟考试");
        // need_num maps each question type key to how many to draw; only keys '0' and '1' ask for
        // one question each here.
        assertEquals(JSON.parseObject("{'0':1,'1':1,'2':0,'3':0,'4':0,'5':0}"), request.get("need_num"));
        assertEquals(111, request.get("classids"));
    }

    @Test
    public void typeTestByTypeOrDifficulty() throws Exception {
        TypeTestActivity byType = start(TypeTestActivity.class, 0);
        // The by-type screen loads counts per difficulty as well as per type, so both are waited
        // on.
        waitUntil(() -> "2".equals(text(byType, R.id.tv_num_middle)));
        assertEquals("2", text(byType, R.id.tv_num_difficult));
        byType.findViewById(R.id.rl_single).performClick();
        assertEquals(JSON.parseObject("{'0':0,'1':1,'2':0,'3':0,'4':0,'5':0}"), brush(byType, "111", 3, "选择题型").get("need_num"));
        // A difficulty pick sends difficultys and no need_num, so the type counts from the
        // previous click do not carry over.
        byType.findViewById(R.id.rl_easy).performClick();
        Map<String, Object> request = brush(byType, "111", 3, "选择题型");
        assertEquals("1", request.get("difficultys"));
        assertFalse(request.containsKey("need_num"));
    }

    @Test
    public void chapterLeafBrushesItsQuestions() throws Exception {
        // Type 2 lists chapters as a tree. The click goes to the label's grandparent, the row
        // container, which expands the chapter and then picks the section.
        ChapterExercisesActivity chapters = start(ChapterExercisesActivity.class, 2);
        waitUntil(() -> withText(chapters, "第一章 结构设计") != null);
        ((View) withText(chapters, "第一章 结构设计").getParent().getParent()).performClick();
        waitUntil(() -> withText(chapters, "第一节 荷载") != null);
        ((View) withText(chapters, "第一节 荷载").getParent().getParent()).performClick();
        // The brushing title joins the chapter and section labels with a hyphen.
        Map<String, Object> request = brush(chapters, "111", 3, "第一章 结构设计-第一节 荷载");
        assertEquals("2", request.get("categorys"));
        assertEquals("2", request.get("category_id"));

        // The brushing screen is opened directly with only id and type extras; it is done once its
        // total shows two questions.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrushQuestionActivity.class).putExtra("id", "111").putExtra("type", 3);
        BrushQuestionActivity brushing = Robolectric.buildActivity(BrushQuestionActivity.class, intent).setup().get();
        waitUntil(() -> "/2".equals(text(brushing, R.id.tv_total_num)));
        // Finished so it does not stay alive while the next screen starts.
        brushing.finish();

        // Type 3 shows past papers with a per-paper question count and its own title.
        ChapterExercisesActivity papers = start(ChapterExercisesActivity.class, 3);
        waitUntil(() -> withText(papers, "共1题") != null);
        assertEquals("选择历年真题", text(papers, R.id.titleView));
    }

    @Test
    public void chosenBanksBrushTogether() throws Exception {
        SelectQuestionActivity select = Robolectric.buildActivity(SelectQuestionActivity.class).setup().get();
        waitUntil(() -> withText(select, "建设工程法规") != null);
        // Committing with nothing chosen only shows a toast and starts nothing.
        select.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择相关题目", ShadowToast.getTextOfLatestToast());
        withText(select, "建筑工程管理与实务").performClick();
        withText(select, "建设工程法规").performClick();
        select.findViewById(R.id.btn_commit).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        // The ids of the chosen banks are joined with a comma into one id extra, and type 0 is
        // sent.
        assertEquals("111,112", next.getStringExtra("id"));
        assertEquals(0, next.getIntExtra("type", -1));
    }
}
