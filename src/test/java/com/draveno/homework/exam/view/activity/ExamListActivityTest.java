/*
 * Checks the exam list screens against rows seeded on the test server: my exams, favourite
 * questions and certificates. The rows helper builds a screen, waits for its adapter to reach the
 * expected count, then forces a layout so the row views exist. Rows are read as plain TextViews by
 * child position.
 */
package com.draveno.homework.exam.view.activity;

import static com.draveno.main.view.activity.QuestionSelectActivityTest.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.homework.R;
import com.draveno.homework.exam.api.ExamAPI;
import com.draveno.main.view.activity.MyExamActivity;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ExamListActivityTest extends AppTestBase {

    /**
     * The count wait must come before layout; laying out an empty adapter would leave no children
     * to read.
     */
    private static RecyclerView rows(Class<? extends Activity> clazz, int count) throws Exception {
        Activity activity = Robolectric.buildActivity(clazz).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == count);
        layout(activity);
        return rows;
    }

    /**
     * getChildAt indexes attached children, which matches the adapter position only while every
     * row fits on screen.
     */
    private static String row(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position)).getText().toString();
    }

    @Test
    public void myExamsOpenTheirDetail() throws Exception {
        login("42");
        RecyclerView rows = rows(MyExamActivity.class, 2);
        assertEquals("建设工程法规月考", row(rows, 1));
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is keyed by the exam id passed as the id extra.
        assertEquals("1", intent.getStringExtra("id"));
    }

    @Test
    public void favouritesListTheQuestionsMarked() throws Exception {
        login("43");
        boolean[] done = new boolean[1];
        // The favourite is set through the API first, and the list opens only after onNext.
        // Otherwise the screen could load before the mark is stored.
        ExamAPI.setFav("0", "2", 1).subscribe(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean ok) {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        assertEquals("下列荷载中属于永久荷载的是", row(rows(CollectinExamActivity.class, 1), 0));
    }

    @Test
    public void certificatesAreThePassedSittings() throws Exception {
        login("44");
        // Both sittings have status 2, but only the one with a nonzero score becomes a
        // certificate, so exactly one row is expected.
        server.getStore().insert("exam_records", JSONObject.parseObject("{\"uid\":\"44\",\"testsid\":\"1\",\"status\":2,\"score\":4,\"addtime\":1718000000}"));
        server.getStore().insert("exam_records", JSONObject.parseObject("{\"uid\":\"44\",\"testsid\":\"2\",\"status\":2,\"score\":0,\"addtime\":1718000000}"));
        assertEquals("一级建造师实务模拟考试合格证书\n4分  2024-06-10", row(rows(CertificateExamActivity.class, 1), 0));
    }
}
