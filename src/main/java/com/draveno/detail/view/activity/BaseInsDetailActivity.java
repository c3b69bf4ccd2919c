/*
 * Shows the intent's bean at once, then shows the full detail that getDetail returns, adding the
 * bar from createBottomProxy and a VIP view when the bean asks for one. Subclasses pick the
 * request and the bar by overriding those two methods. A "vip_event" from the event bus reloads
 * the detail while the screen lives.
 */
package com.draveno.detail.view.activity;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draveno.common.activity.BaseActivity;
import com.draveno.common.glide.ImgLoader;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.detail.R;
import com.draveno.detail.api.DetailApi;
import com.draveno.detail.view.proxy.insbottom.AbsBottomInsViewProxy;
import com.draveno.inside.bean.ProjectBean;
import com.draveno.main.members.view.proxy.ProjectVipViewViewProxy;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;

/**
 * The detail screen of the "data" item: shows it, loads its detail, then shows that with the bottom bar of
 * its kind. The views are bound by BaseInsDetailActivity_ViewBinding.
 */
public abstract class BaseInsDetailActivity extends BaseActivity {

    ImageView mImgThumb;
    TextView mTvTitle;
    TextView mTvInfo;
    ViewGroup mVpBottom;
    ViewGroup mVpVip;
    protected AbsBottomInsViewProxy mBottomProxy;
    /**
     * The intent bean; its id and class decide what loadDetail requests.
     */
    private ProjectBean mProjectBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ins_detail;
    }

    @Override
    public void init() {
        mProjectBean = getIntent().getParcelableExtra("data");
        // There is nothing to show without the bean, so the screen closes before any request is
        // made.
        if (mProjectBean == null) {
            finish();
            return;
        }
        show(mProjectBean);
        loadDetail();
        // Observed with this activity as owner, so reloads stop once it is destroyed; the Boolean
        // value is ignored.
        LiveEventBus.get("vip_event", Boolean.class).observe(this, paid -> loadDetail());
    }

    private void loadDetail() {
        // Bound to the lifecycle, so a response that comes after the screen closes is not
        // delivered.
        getDetail(mProjectBean.getId()).compose(this.<ProjectBean>bindToLifecycle()).subscribe(new DefaultObserver<ProjectBean>() {
            @Override
            public void onNext(ProjectBean bean) {
                show(bean);
                // A new bar is made on each load, so a reload after a VIP event builds it again
                // with the new bean.
                mBottomProxy = createBottomProxy();
                if (mBottomProxy != null) {
                    mBottomProxy.putArgs("data", bean);
                    getViewProxyMannger().addStack(mVpBottom, mBottomProxy, mBottomProxy.getDefaultTag());
                }
                if (bean.getIsShowVip() > 0) {
                    ProjectVipViewViewProxy vipProxy = new ProjectVipViewViewProxy();
                    vipProxy.putArgs("data", bean);
                    getViewProxyMannger().addStack(mVpVip, vipProxy, vipProxy.getDefaultTag());
                }
            }
        });
    }

    protected Observable<? extends ProjectBean> getDetail(String id) {
        return DetailApi.getProjectDetail(id, mProjectBean.getClass());
    }

    protected AbsBottomInsViewProxy createBottomProxy() {
        return null;
    }

    private void show(ProjectBean bean) {
        setTabTitle(bean.getTitle());
        ImgLoader.display(this, bean.getThumb(), mImgThumb);
        mTvTitle.setText(bean.getTitle());
        String lecturer = bean.getLecturerNickName();
        // Without a lecturer only the price shows; lecturer X and price 99 give "X  99", joined by
        // two spaces.
        mTvInfo.setText(TextUtils.isEmpty(lecturer) ? bean.getHandlePrice() : lecturer + "  " + bean.getHandlePrice());
    }
}
