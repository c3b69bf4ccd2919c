/*
 * Tests the homework flow from the list of my homework to its detail screen, against homework
 * seeded per user on the test server. The open helper waits for the list to hold the given row
 * count and checks the first row's title. It clicks that row, builds the detail screen from the
 * started intent, and waits for the stem list to fill. Each test's login chooses which homework
 * the server returns.
 */
package com.draveno.homework.view.activity;

import static com.draveno.main.view.activity.QuestionSelectActivityTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draveno.detail.live.test.adapter.QuestionTitleAdapter;
import com.draveno.homework.R;
import com.draveno.homework.adapter.HomeworkDetailAdapter;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeworkDetailActivityTest extends AppTestBase {

    /**
     * rows is the expected list size, and stems the expected number of items in the detail's stem
     * list.
     */
    private static HomeworkDetailActivity open(int rows, String title, int stems) throws Exception {
        MyHomeWorkActivity mine = Robolectric.buildActivity(MyHomeWorkActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Rows load asynchronously; laying out before they arrive would leave no child to click.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        layout(mine);
        TextView row = (TextView) list.getChildAt(0);
        assertEquals(title, row.getText().toString());
        row.performClick();
        HomeworkDetailActivity activity = Robolectric.buildActivity(HomeworkDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView stemList = activity.findViewById(R.id.reclyView);
        waitUntil(() -> stemList.getAdapter() != null && stemList.getAdapter().getItemCount() == stems);
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        return activity;
    }

    @Test
    public void handsInTheAnswerAndAsksBeforeLeavingItUndone() throws Exception {
        login("51");
        HomeworkDetailActivity activity = open(2, "第一章 课后作业", 2);
        assertTrue(((RecyclerView) activity.findViewById(R.id.reclyView)).getAdapter() instanceof HomeworkDetailAdapter);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.vp_time_out).getVisibility());
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.exit_homework_tip), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.isFinishing());

        EditText answer = activity.findViewById(R.id.et_answer);
        answer.setText("永久荷载、可变荷载、偶然荷载");
        // After a successful hand-in the commit button goes away, the answer is stored for this
        // user and the input is locked.
        activity.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> activity.findViewById(R.id.btn_commit).getVisibility() == View.GONE);
        assertEquals("永久荷载、可变荷载、偶然荷载", server.getStore().find("homework_answers", "uid", "51").getString("content"));
        assertFalse(answer.isEnabled());
        // Once handed in, back press finishes straight away with no dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pastTheDeadlineShowsTheTimeout() throws Exception {
        login("52");
        HomeworkDetailActivity activity = open(1, "第二章 看图作答", 1);
        assertTrue(((RecyclerView) activity.findViewById(R.id.reclyView)).getAdapter() instanceof QuestionTitleAdapter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vp_time_out).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noHomeworkShowsTheEmptyView() throws Exception {
        login("53");
        TextView empty = Robolectric.buildActivity(MyHomeWorkActivity.class).setup().get().findViewById(R.id.tv_no_data);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无作业", empty.getText().toString());
    }
}
