/*
 * Collects an agent application form and submits it. Three text handlers copy the name, phone and
 * company name into an ApplyStoreBean as the user types. Tapping the licence image offers camera
 * or album, and the picked file is stored in the bean slot that matches the tapped image and is
 * displayed in that image. On commit the bean validates itself. When needed, the business image is
 * uploaded first and its remote file name is written back, then SpreadAPI.setAgentAuth sends the
 * bean, and a true result calls the subclass's applySucc().
 */
package com.draveno.main.agent.view.proxy;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.draveno.common.glide.ImgLoader;
import com.draveno.common.interfaces.ImageResultCallback;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.upload.UploadAliyunImpl;
import com.draveno.common.upload.UploadBean;
import com.draveno.common.upload.UploadCallback;
import com.draveno.common.upload.UploadStrategy;
import com.draveno.common.utils.ClickUtil;
import com.draveno.common.utils.DialogUitl;
import com.draveno.common.utils.ListUtil;
import com.draveno.common.utils.ProcessImageUtil;
import com.draveno.common.utils.ToastUtil;
import com.draveno.main.R;
import com.draveno.main.R2;
import com.draveno.main.spread.api.SpreadAPI;
import com.draveno.main.spread.bean.ApplyStoreBean;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AgentingProxy extends RxViewProxy {
    @BindView(R2.id.img_business_license)
    ImageView mImgBusinessLicense;
    @BindView(R2.id.et_name)
    EditText mEtName;
    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.et_company_name)
    EditText mEtBusniess;
    @BindView(R2.id.btn_commit)
    Button mBtnCommit;
    /**
     * Delivers picked images through the callback set up in initView.
     */
    private ProcessImageUtil mImageUtil;
    /**
     * ImageView tapped most recently; it decides both where a picked file is displayed and which
     * bean slot receives it.
     */
    private ImageView mSelectImage;
    /**
     * Created lazily by initCommitData, which each text handler, initView and loadFile call, so
     * typed text can arrive before or after initView.
     */
    private ApplyStoreBean mApplyStoreBean;
    private UploadStrategy mUploadStrategy;
    private Dialog mLoadingDialog;
    private Disposable mDisposable;

    @Override
    protected void initView(ViewGroup parentView) {
        super.initView(parentView);
        initCommitData();
        mImageUtil = new ProcessImageUtil(getActivity());
        mImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {

            }

            @Override
            public void onSuccess(File file) {
                if (file != null) {
                    loadFile(file);
                    ImgLoader.display(getActivity(), file, mSelectImage);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Creates the bean only once, so repeated calls keep the values already entered.
     */
    private void initCommitData() {
        if (mApplyStoreBean == null) {
            mApplyStoreBean = new ApplyStoreBean();
        }
    }

    private void loadFile(File file) {
        initCommitData();
        if (mSelectImage == null) {
            return;
        }
        // Maps the tapped view's id to a bean slot. An id that matches none of the six branches
        // leaves the file unstored, though onSuccess still displays it.
        int id = mSelectImage.getId();
        if(id == R.id.img_code_before){
            mApplyStoreBean.getCer_f().file = file ;
        }else if(id == R.id.img_code_backgound){
            mApplyStoreBean.getCer_b().file = file;
        }else if(id == R.id.img_code_hand){
            mApplyStoreBean.getCer_h().file = file;
        }else if(id == R.id.img_business_license){
            mApplyStoreBean.getBusiness().file = file;
        }else if(id == R.id.img_licence){
            mApplyStoreBean.getLicense().file = file;
        }else if(id == R.id.img_onther_document){
            mApplyStoreBean.getOther().file = file;
        }
    }

    @OnClick(R2.id.btn_commit)
    public void commit() {
        if (mApplyStoreBean == null) {
            return;
        }
        // ClickUtil.canClick filters repeated taps before any validation runs.
        if (!ClickUtil.canClick()) {
            return;
        }
        // A non-empty string from check() is the message shown to the user, and it stops the
        // submission.
        String check = mApplyStoreBean.check();
        if (!TextUtils.isEmpty(check)) {
            ToastUtil.show(check);
            return;
        }
        if (mApplyStoreBean.isHaveUploadThumb()) {
            apply();
        } else {
            uploadStoreThumb();
        }
    }

    private void uploadStoreThumb() {
        if (mUploadStrategy == null) {
            mUploadStrategy = new UploadAliyunImpl(getActivity());
        }
        // The loading dialog opened here is closed either by an upload failure or by apply's
        // observer.
        mLoadingDialog = DialogUitl.loadingDialog(getActivity());
        mLoadingDialog.show();
        List<UploadBean> datas = new ArrayList<>();
        // Only the business licence file is uploaded. The list holds a single UploadBean, so index
        // 0 of the result is that entry.
        datas.add(new UploadBean(mApplyStoreBean.getBusiness().file));
        mUploadStrategy.upload(datas, true, new UploadCallback() {
            @Override
            public void onFinish(List<UploadBean> uploads, boolean success) {
                if (!success) {
                    DialogUitl.dismiss(mLoadingDialog);
                    return;
                }
                // If no entry exists at index 0, the url is left unset but apply still runs.
                UploadBean data = ListUtil.safeGetData(uploads, 0);
                if (data != null) {
                    mApplyStoreBean.getBusiness().url = data.getRemoteFileName();
                }
                apply();
            }
        });
    }

    private void apply() {
        // The observer closes the loading dialog on both a result and an error; a false result
        // only closes the dialog.
        SpreadAPI.setAgentAuth(mApplyStoreBean).compose(bindToLifecycle()).subscribe(new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                DialogUitl.dismiss(mLoadingDialog);
                if (success) {
                    applySucc();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogUitl.dismiss(mLoadingDialog);
            }
        });
    }

    public abstract void applySucc();

    @Override
    public boolean onBackPressed() {
        finish();
        return true;
    }


    @OnClick(R2.id.img_business_license)
    public void onViewClicked(View view) {
        if (!ClickUtil.canClick()) {
            return;
        }
        // Options are passed as string resource ids, and the callback's tag is compared with
        // R.string.camera; any other tag opens the album.
        DialogUitl.showStringArrayDialog(getActivity(), new Integer[]{R.string.camera, R.string.alumb}, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == R.string.camera) {
                    mImageUtil.getImageByCamera();
                } else {
                    mImageUtil.getImageByAlumb();
                }
            }
        });
        // Assigned right after the dialog is shown and before the user can pick an option, so the
        // image callback later finds this view.
        mSelectImage = (ImageView) view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_agent_ing;
    }

    /**
     * Each handler overwrites its bean field with the whole current text on every change.
     */
    @OnTextChanged(value = R2.id.et_name)
    public void watchNameTextChange(CharSequence s, int start, int before, int count) {
        initCommitData();
        String text = s.toString();
        if(mApplyStoreBean != null){
            mApplyStoreBean.setRealname(text);
        }
    }
    @OnTextChanged(value = R2.id.et_phone)
    public void watchPhoneTextChange(CharSequence s, int start, int before, int count) {
        initCommitData();
        String text = s.toString();
        if(mApplyStoreBean != null){
            mApplyStoreBean.setTel(text);
        }
    }
    @OnTextChanged(value = R2.id.et_company_name)
    public void watchCodeTextChange(CharSequence s, int start, int before, int count) {
        initCommitData();
        String text = s.toString();
        if(mApplyStoreBean != null){
            mApplyStoreBean.setCompanyName(text);
        }
    }
}
