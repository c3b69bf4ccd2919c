/*
 * Drives the practice screen opened with id "111", type 1 and a title. start() waits until the
 * total "/5" loads. page() lays the pager out and returns the item proxy at a position, and pick()
 * clicks an option in ll_options. The first test answers pages in turn and checks the right, error
 * and current counters, saves a question to the wrong book and to favourites, and jumps to a
 * question through the number card. The second test switches a page through its answer states and
 * then commits a fill-in answer and a written answer.
 */
package com.draveno.homework.exam.view.activity;

import static com.draveno.main.view.activity.QuestionSelectActivityTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.homework.R;
import com.draveno.homework.exam.adapter.ExamQuestionContainerAdapter;
import com.draveno.homework.exam.view.proxy.question.ExamQuestionViewProxy;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


public class BrushQuestionActivityTest extends AppTestBase {

    private BrushQuestionActivity start() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BrushQuestionActivity.class)
                .putExtra("id", "111").putExtra("type", 1).putExtra("name", "顺序练习");
        BrushQuestionActivity activity = Robolectric.buildActivity(BrushQuestionActivity.class, intent).setup().get();
        // "/5" appears only after the question list loads from the server.
        waitUntil(() -> "/5".equals(((TextView) activity.findViewById(R.id.tv_total_num)).getText().toString()));
        return activity;
    }

    private static ExamQuestionViewProxy page(BrushQuestionActivity activity, int position) {
        // Layout must run before the lookup, so the RecyclerView has created the item view for the
        // position.
        layout(activity);
        return ((ExamQuestionContainerAdapter) ((RecyclerView) activity.findViewById(R.id.reclyView)).getAdapter()).getItemProxy(position);
    }

    private static void pick(ExamQuestionViewProxy proxy, int option) {
        ((ViewGroup) proxy.getBaseItemView().getContentView().findViewById(R.id.ll_options)).getChildAt(option).performClick();
    }

    private static String text(BrushQuestionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void brushesAnswersCountsAndStoresFavouriteAndWrongBook() throws Exception {
        login("31");
        BrushQuestionActivity activity = start();
        assertEquals("顺序练习", text(activity, R.id.titleView));
        assertEquals("1", text(activity, R.id.tv_current_num));

        // A right answer counts once and moves on, so the current number becomes 2.
        pick(page(activity, 0), 0);
        assertEquals("1", text(activity, R.id.tv_right_count));
        assertEquals("2", text(activity, R.id.tv_current_num));

        ExamQuestionViewProxy single = page(activity, 1);
        pick(single, 1);
        assertEquals("1", text(activity, R.id.tv_error_count));
        // A wrong answer keeps the page (current number stays 2) and opens the explanation, which
        // names option A.
        assertEquals("2", text(activity, R.id.tv_current_num));
        assertEquals(View.VISIBLE, single.getContentView().findViewById(R.id.vp_explain).getVisibility());
        assertEquals("答案：A", ((TextView) single.getContentView().findViewById(R.id.tv_right_answer)).getText().toString());
        assertEquals("存入错题本", text(activity, R.id.btn_add_wrong));
        activity.findViewById(R.id.btn_add_wrong).performClick();
        waitUntil(() -> "已存入错题本".equals(text(activity, R.id.btn_add_wrong)));
        JSONObject wrong = server.getStore().find("question_wrongs", "qid", "2");
        assertEquals("31", wrong.getString("uid"));
        // The second option (index 2) was picked, so the stored answer is {"rs":"2"}, the format
        // of createAddWrongAnswer.
        assertEquals("{\"rs\":\"2\"}", wrong.getString("ans"));
        activity.findViewById(R.id.btn_collect).performClick();
        waitUntil(() -> "已收藏".equals(text(activity, R.id.btn_collect)));
        assertEquals("31", server.getStore().find("question_favs", "qid", "2").getString("uid"));

        activity.findViewById(R.id.btn_question_num).performClick();
        // Running the main looper lets the number-card dialog show before its views are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's decor view is measured and laid out at 480×800 by hand, so its RecyclerView
        // creates child views that can be clicked.
        card.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        card.layout(0, 0, 480, 800);
        RecyclerView numbers = card.findViewById(R.id.reclyView);
        assertEquals(5, numbers.getAdapter().getItemCount());
        // Child 2 is the third number, so the current number becomes 3.
        numbers.getChildAt(2).performClick();
        assertEquals("3", text(activity, R.id.tv_current_num));

        ExamQuestionViewProxy multiple = page(activity, 2);
        pick(multiple, 0);
        pick(multiple, 2);
        // The multiple-choice question needs an explicit commit. Picking options A and C is
        // counted as an error, which raises the count to 2.
        multiple.getBaseItemView().getContentView().findViewById(R.id.btn_commit).performClick();
        assertEquals("2", text(activity, R.id.tv_error_count));
        assertEquals("3", text(activity, R.id.tv_current_num));
        activity.finish();
    }

    @Test
    public void answerStatesBlanksAndWriting() throws Exception {
        BrushQuestionActivity activity = start();
        RecyclerView pages = activity.findViewById(R.id.reclyView);
        ExamQuestionContainerAdapter adapter = (ExamQuestionContainerAdapter) pages.getAdapter();
        ExamQuestionViewProxy judge = page(activity, 0);
        View explain = judge.getContentView().findViewById(R.id.vp_explain);
        assertEquals(View.GONE, explain.getVisibility());
        // Locking disables the options, showing answered reveals the explanation, and clearing
        // hides it again and resets the exam state to 0.
        judge.changeState(ExamQuestionViewProxy.TYPE_LOCKED_ANSWER);
        assertFalse(((ViewGroup) judge.getBaseItemView().getContentView().findViewById(R.id.ll_options)).getChildAt(0).isEnabled());
        judge.changeState(ExamQuestionViewProxy.TYPE_SHOW_ANSWERED);
        assertEquals(View.VISIBLE, explain.getVisibility());
        judge.changeState(ExamQuestionViewProxy.TYPE_CLEAR_ANSWERED);
        assertEquals(View.GONE, explain.getVisibility());
        assertEquals(0, adapter.getItem(0).getExamState());

        // Scrolling first lets page 3 be created before it is looked up.
        pages.scrollToPosition(3);
        ExamQuestionViewProxy blanks = page(activity, 3);
        ((EditText) ((ViewGroup) blanks.getBaseItemView().getContentView().findViewById(R.id.ll_options)).getChildAt(0)).setText(" C20");
        blanks.getBaseItemView().getContentView().findViewById(R.id.btn_commit).performClick();
        assertTrue(adapter.getItem(3).isRight());
        assertEquals("[\" C20\"]", adapter.getItem(3).getSelfAnswer());
        assertEquals("答案：C20", ((TextView) blanks.getContentView().findViewById(R.id.tv_right_answer)).getText().toString());

        pages.scrollToPosition(4);
        View written = page(activity, 4).getBaseItemView().getContentView();
        View commit = written.findViewById(R.id.btn_commit);
        // Commit stays disabled until text is typed into et_answer.
        assertFalse(commit.isEnabled());
        ((EditText) written.findViewById(R.id.et_answer)).setText("3");
        // "3" is judged wrong. After commit, the button is hidden and the input is locked.
        commit.performClick();
        assertFalse(adapter.getItem(4).isRight());
        assertEquals(View.GONE, commit.getVisibility());
        assertFalse(written.findViewById(R.id.et_answer).isEnabled());
        // This test answered only the blank (right) and the written question (wrong); the state
        // changes on page 0 counted for neither.
        assertEquals("1", text(activity, R.id.tv_right_count));
        assertEquals("1", text(activity, R.id.tv_error_count));
        activity.finish();
    }
}
