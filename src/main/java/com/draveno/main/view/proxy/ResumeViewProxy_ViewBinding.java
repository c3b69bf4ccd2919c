/*
 * Connects ResumeViewProxy to its layout: the constructor fills the container, empty tip, edit
 * button and three text fields. It routes edit button clicks to toEditResume. The edit button is
 * found once and used both for the field and for the click listener. unbind nulls every injected
 * field, detaches the listener and may run only once.
 */
package com.draveno.main.view.proxy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.main.R;

public class ResumeViewProxy_ViewBinding implements Unbinder {
    private ResumeViewProxy target;

    /**
     * The edit button, held only so unbind can remove its click listener.
     */
    private View view7f090174;

    public ResumeViewProxy_ViewBinding(ResumeViewProxy target, View source) {
        this.target = target;

        View view;
        target.mVpResumeContainer = Utils.findRequiredViewAsType(source, R.id.vp_resume_container, "field 'mVpResumeContainer'", LinearLayout.class);
        target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
        // The single lookup both feeds mBtnEdit through castView and gets the click listener, so
        // one view serves both bindings.
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'toEditResume'");
        target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", TextView.class);
        view7f090174 = view;
        // Clicks call toEditResume with no argument, matching its empty parameter list.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toEditResume();
            }
        });
        target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
        target.mTvTeachingExperience = Utils.findRequiredViewAsType(source, R.id.tv_teaching_experience, "field 'mTvTeachingExperience'", TextView.class);
        target.mTvTeachingFeatures = Utils.findRequiredViewAsType(source, R.id.tv_teaching_features, "field 'mTvTeachingFeatures'", TextView.class);
    }

    @Override
    public void unbind() {
        ResumeViewProxy target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpResumeContainer = null;
        target.mTvEmptyTip = null;
        target.mBtnEdit = null;
        target.mTvSchool = null;
        target.mTvTeachingExperience = null;
        target.mTvTeachingFeatures = null;

        // Removing the listener releases the reference to target that the click handler held.
        view7f090174.setOnClickListener(null);
        view7f090174 = null;
    }
}
