/*
 * Inflates generated binding classes to check that include fields resolve to the right views,
 * including across the homework and main modules. Three cases are covered: a homework question
 * layout with one include of a merge layout and one of a plain layout; a main-module layout that
 * includes a homework layout, bound with DataBindingUtil.bind; and a screen's content view set
 * with DataBindingUtil.setContentView.
 */
package com.draveno.homework.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.draveno.homework.R;
import com.draveno.main.databinding.ViewQuestionSelectHomeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void bindsLayoutsAndTheirIncludesThroughTheAppMappers() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // an include of a <merge> layout (several roots) and of a plain one
        ViewExamQuestionBinding question = ViewExamQuestionBinding.inflate(inflater);
        assertEquals(R.id.tv_title, question.viewExamStemTitle.tvTitle.getId());
        assertEquals(R.id.img_video_thumb, question.viewExamStemTitle.imgVideoThumb.getId());
        assertEquals(R.id.tv_dianping, question.viewExamRightAnswerPannel.tvDianping.getId());
        // Binding an already bound root returns the existing binding instance rather than a new
        // one.
        assertSame(question, DataBindingUtil.bind(question.getRoot()));
        // Running the main looper executes the scheduled binding pass, after which nothing is
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.hasPendingBindings());

        // a main layout including a homework one, bound as QuestionSelectViewProxy binds it
        ViewQuestionSelectHomeBinding home = DataBindingUtil.bind(
                inflater.inflate(com.draveno.main.R.layout.view_question_select_home, null));
        // The ids come from the homework R class but are read through a binding generated in the
        // main module.
        assertEquals(R.id.titleView, home.viewTitle.titleView.getId());
        assertEquals(R.id.tv_err_num, home.tvErrNum.getId());
        assertEquals(R.id.rv_question, home.rvQuestion.getId());

        // a screen's content view, as BrushQuestionActivity sets it
        ActivityBrushQuestionBinding brush = DataBindingUtil.setContentView(
                Robolectric.buildActivity(AppCompatActivity.class).setup().get(), R.layout.activity_brush_question);
        assertEquals(R.id.btn_collect, brush.btnCollect.getId());
        assertEquals(R.id.tv_total_num, brush.viewTitleExam.tvTotalNum.getId());
    }
}
