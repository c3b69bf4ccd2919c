/*
 * Runs one exam sitting end to end under Robolectric against the test server from AppTestBase: the
 * detail screen, the paper, the result screen, and back to the detail. The detail helper forwards
 * from a bare host activity, then pops the started intent with next and builds the screen with
 * start. Because next consumes one recorded start per call, intents must be read in the order the
 * screens launched them. Otherwise a later read returns an earlier screen. Answers are checked in
 * the server store, and the score on the result screen.
 */
package com.draveno.homework.exam.view.activity;

import static com.draveno.main.view.activity.QuestionSelectActivityTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.detail.course.view.activity.CourseInsDeatailActivity;
import com.draveno.detail.live.test.bean.QuestionStemBean;
import com.draveno.homework.R;
import com.draveno.homework.exam.adapter.ExamQuestionContainerAdapter;
import com.draveno.homework.exam.api.ExamAPI;
import com.draveno.homework.exam.view.proxy.question.ExamQuestionViewProxy;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ExamDetailActivityTest extends AppTestBase {

    /**
     * Pops the oldest intent recorded by the shadow application, so each start can be read only
     * once. It returns null when nothing was started, which the refusal test asserts.
     */
    private static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * setup() runs create, start and resume, so views are inflated and the screen's loading has
     * begun when this returns.
     */
    private static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /**
     * The commit button's label comes from the server's answer, so waiting for the expected label
     * also confirms the sitting state, such as not started, startable or already taken.
     */
    private ExamDetailActivity detail(String id, String button) throws Exception {
        ExamDetailActivity.forward(Robolectric.buildActivity(Activity.class).setup().get(), id);
        ExamDetailActivity activity = start(ExamDetailActivity.class, next());
        waitUntil(() -> button.equals(text(activity, R.id.btn_commit)));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Forces a layout pass first; until the RecyclerView has bound a page, getItemProxy for it can
     * be null.
     */
    private static ExamQuestionViewProxy proxy(ExamingActivity activity, int page) {
        layout(activity);
        return ((ExamQuestionContainerAdapter) ((RecyclerView) activity.findViewById(R.id.reclyView)).getAdapter()).getItemProxy(page);
    }

    /**
     * A single option click is enough for an answer to be saved, as the waits after single picks
     * show; with several options the page's own commit button submits them.
     */
    private static void pick(ExamingActivity activity, int page, int... options) throws Exception {
        // Polls both the proxy and its item view, because the page binds after the adapter exists.
        waitUntil(() -> proxy(activity, page) != null && proxy(activity, page).getBaseItemView() != null);
        ExamQuestionViewProxy proxy = proxy(activity, page);
        android.view.View item = proxy.getBaseItemView().getContentView();
        for (int option : options) {
            ((ViewGroup) item.findViewById(R.id.ll_options)).getChildAt(option).performClick();
        }
        if (options.length > 1) {
            item.findViewById(R.id.btn_commit).performClick();
        }
    }

    @Test
    public void startsThePaperSavesAnswersAndShowsTheComputedScore() throws Exception {
        // The uid given here is the one the exam record is later looked up by in the store.
        login("41");
        ExamDetailActivity detail = detail("1", "开始考试");
        assertEquals("一级建造师实务模拟考试", text(detail, R.id.tv_title));
        ViewGroup groups = detail.findViewById(R.id.list_view);
        assertEquals(2, groups.getChildCount());
        assertEquals("推荐课程", ((TextView) groups.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.list_view)).getChildAt(0).performClick();
        assertEquals(CourseInsDeatailActivity.class.getName(), next().getComponent().getClassName());

        Object[] check = new Object[1];
        // Both callbacks fill the slot, so a failure also ends the wait; asserting TRUE then tells
        // success apart from a stored throwable.
        ExamAPI.checkTests("1", 0).subscribe(ok -> check[0] = ok, e -> check[0] = e);
        waitUntil(() -> check[0] != null);
        assertEquals(Boolean.TRUE, check[0]);

        detail.findViewById(R.id.btn_commit).performClick();
        // Peeks rather than pops, so the wait leaves the intent queued for next() below.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent examing = next();
        assertEquals(0, examing.getIntExtra("type", -1));
        ExamingActivity paper = start(ExamingActivity.class, examing);
        waitUntil(() -> "一级建造师实务模拟考试".equals(text(paper, R.id.titleView)));
        // A question page given its stem before its question shows the stem without a score.
        ExamQuestionViewProxy page = new ExamQuestionViewProxy();
        // The proxy is attached to the activity content before the stem is set, so its content
        // view exists when setQuestionStem fills the title.
        paper.getViewProxyMannger().addViewProxy(paper.findViewById(android.R.id.content), page, "page");
        QuestionStemBean stem = new QuestionStemBean();
        stem.setTitle("题干");
        page.setQuestionStem(stem);
        assertEquals("   题干", ((TextView) page.getContentView().findViewById(R.id.tv_title)).getText().toString());
        // The waits below poll this one object, so every saved answer has to show up in it. Keys
        // are question ids and values are 1-based option numbers. For example, child 0 is saved as
        // "1", and children 1 and 2 are saved as "2,3".
        JSONObject answers = server.getStore().find("exam_records", "uid", "41").getJSONObject("answers");
        pick(paper, 0, 0);
        waitUntil(() -> answers.size() == 1);
        pick(paper, 1, 1);
        waitUntil(() -> answers.size() == 2);
        pick(paper, 2, 1, 2);
        waitUntil(() -> answers.size() == 3);
        assertEquals("{\"1\":\"1\",\"2\":\"2\",\"3\":\"2,3\"}", answers.toJSONString());

        // Ending asks for confirmation; only after the dialog's confirm does the paper finish and
        // start the result screen.
        paper.findViewById(R.id.btn_end).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitUntil(paper::isFinishing);
        ExamResultActivity result = start(ExamResultActivity.class, next());
        // The result text fills in asynchronously, so the score is awaited before the tally is
        // checked.
        waitUntil(() -> text(result, R.id.tv_content).contains("得分：3.0"));
        assertTrue(text(result, R.id.tv_content).contains("答对：2  答错：2\n已通过"));

        // Opening the same exam again now shows the view-score label, and its button goes to the
        // result screen instead of a new sitting.
        detail("1", "查看成绩").findViewById(R.id.btn_commit).performClick();
        assertEquals(ExamResultActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void startIsRefusedWithTheServersMessage() throws Exception {
        // For the exam that has not started, the button neither opens a dialog nor starts a
        // screen.
        detail("2", "考试未开始").findViewById(R.id.btn_commit).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // No login is done in this test, so the server refuses the start; its message is shown in
        // a dialog and no screen is started.
        detail("1", "开始考试").findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertNull(next());
    }
}
