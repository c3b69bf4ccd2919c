/*
 * Shows a lecturer's work resume: school, teaching experience and teaching features. setResumeBean
 * stores the lecturer and their ResumeBean and renders them, choosing a layout by whether the
 * lecturer is the current user. The owner sees the resume or an empty tip, keeps the edit button,
 * and can open EditResumeActivity. The edited resume returned from that screen replaces the stored
 * one and is rendered again. Views are injected through the R2 ids, so binding must finish before
 * setResumeBean is called.
 */
package com.draveno.main.view.proxy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draveno.common.CommonAppConfig;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.inside.bean.LecturerBean;
import com.draveno.inside.bean.ResumeBean;
import com.draveno.main.R;
import com.draveno.main.R2;
import com.draveno.main.view.activity.EditResumeActivity;

/**
 * @Description 工作简历
 */
public class ResumeViewProxy extends RxViewProxy {
    @BindView(R2.id.vp_resume_container)
    LinearLayout mVpResumeContainer;
    @BindView(R2.id.tv_empty_tip)
    TextView mTvEmptyTip;
    @BindView(R2.id.btn_edit)
    TextView mBtnEdit;

    @BindView(R2.id.tv_school)
    TextView mTvSchool;
    @BindView(R2.id.tv_teaching_experience)
    TextView mTvTeachingExperience;
    @BindView(R2.id.tv_teaching_features)
    TextView mTvTeachingFeatures;

    /**
     * Used only to decide ownership; mResumeBean is the copy that edits replace.
     */
    private LecturerBean mLecturerBean;
    private ResumeBean mResumeBean;

    @Override
    public int getLayoutId() {
        return R.layout.view_resume;
    }

    @Override
    protected void initView(ViewGroup rootView) {
        super.initView(rootView);
    }

    private void resumeDataPutUI() {
        if (isSelf()) {
            resumeDataPutBySelf();
        } else {
            resumeDataPutByUnSelf();
        }
    }

    /**
     * lecturerBean must not be null; a null resume inside it is allowed and handled when
     * rendering.
     */
    public void setResumeBean(LecturerBean lecturerBean) {
        mLecturerBean = lecturerBean;
        mResumeBean = lecturerBean.getResumeBean();
        resumeDataPutUI();
    }

    /**
     * For other viewers the edit button and tip are hidden and the container is always shown, even
     * with no usable resume, in which case the text views keep whatever they held before.
     */
    private void resumeDataPutByUnSelf() {
        mBtnEdit.setVisibility(View.GONE);
        mTvEmptyTip.setVisibility(View.GONE);
        mVpResumeContainer.setVisibility(View.VISIBLE);
        if (mResumeBean != null){
            if (mResumeBean.observerCondition()){
                mTvSchool.setText(mResumeBean.getSchool());
                mTvTeachingExperience.setText(mResumeBean.getTeachingExperience());
                mTvTeachingFeatures.setText(mResumeBean.getPeculiarity());
            }
        }
    }

    private void resumeDataPutBySelf() {
        // A resume failing observerCondition is treated the same as having none.
        if (mResumeBean != null && mResumeBean.observerCondition()) {
            mVpResumeContainer.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the tip's space in the layout while it is hidden.
            mTvEmptyTip.setVisibility(View.INVISIBLE);
            mTvSchool.setText(mResumeBean.getSchool());
            mTvTeachingExperience.setText(mResumeBean.getTeachingExperience());
            mTvTeachingFeatures.setText(mResumeBean.getPeculiarity());
        } else {
            mVpResumeContainer.setVisibility(View.INVISIBLE);
            mTvEmptyTip.setVisibility(View.VISIBLE);
        }
    }

    private boolean isSelf() {
        return CommonAppConfig.isSelf(mLecturerBean);
    }

    @OnClick(R2.id.btn_edit)
    public void toEditResume() {
        Intent intent = new Intent(getActivity(), EditResumeActivity.class);
        // With no resume yet the editor starts without a "data" extra.
        if (mResumeBean != null) {
            intent.putExtra("data", mResumeBean);
        }
        // Request code 1 is the value onActivityResult matches to recognise this edit.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ResumeBean resultBean = data.getParcelableExtra("data");
            // A missing "data" extra in the result keeps the previous resume rather than clearing
            // it.
            mResumeBean = resultBean == null ? this.mResumeBean : resultBean;
            resumeDataPutUI();
        }
    }
}
