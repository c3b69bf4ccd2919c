/*
 * Pre-fills three fields from the résumé passed in the intent, or from a new ResumeBean when none
 * is passed. Save copies the trimmed texts back into that same object, then sends the three values
 * to the server. Only after success does it return the updated bean under the same data key, with
 * RESULT_OK.
 */
package com.draveno.main.view.activity;

import android.content.Intent;
import android.widget.EditText;

import com.draveno.common.activity.BaseActivity;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.inside.bean.ResumeBean;
import com.draveno.main.R;
import com.draveno.main.api.MainAPI;

/**
 * Edits the résumé it is given ("data"), stores it on the server and hands it back.
 */
public class EditResumeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_resume;
    }

    @Override
    public void init() {
        setTabTitle(R.string.resume_edit);
        ResumeBean bean = getIntent().getParcelableExtra("data");
        // Falls back to an empty bean, so the screen also opens when the caller has no résumé to
        // pass.
        final ResumeBean resume = bean == null ? new ResumeBean() : bean;
        final EditText school = findViewById(R.id.et_school);
        final EditText experience = findViewById(R.id.et_experience);
        final EditText peculiarity = findViewById(R.id.et_peculiarity);
        school.setText(resume.getSchool());
        experience.setText(resume.getTeachingExperience());
        peculiarity.setText(resume.getPeculiarity());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // The bean is changed before the request is made, so a failed save still leaves the
            // edits in this object, though nothing is returned.
            resume.setSchool(school.getText().toString().trim());
            resume.setTeachingExperience(experience.getText().toString().trim());
            resume.setPeculiarity(peculiarity.getText().toString().trim());
            MainAPI.setResume(resume.getSchool(), resume.getTeachingExperience(), resume.getPeculiarity())
                    .compose(bindToLifecycle()).subscribe(new DefaultObserver<Boolean>() {
                @Override
                public void onNext(Boolean ok) {
                    // Returned under data, the same key this screen reads from, so the caller can
                    // pass it straight back in on the next edit.
                    setResult(RESULT_OK, new Intent().putExtra("data", resume));
                    finish();
                }
            });
        });
    }
}
