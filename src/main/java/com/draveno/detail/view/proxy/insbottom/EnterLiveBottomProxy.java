/*
 * Runs the "enter live" button at the bottom of a detail screen. A click on btn_commit calls
 * commit(). When the bean's isface is 0, commit() goes straight to request(); otherwise it starts
 * face authentication and calls request() only on success. request() asks LiveAPI.checkLive for
 * permission and, only on code 0, chains into LiveAPI.enterRoom with the same ids. The room data
 * is copied into the shared mProjectBean, which must be a LiveBean, and that same object is handed
 * to one of three live activities.
 */
package com.draveno.detail.view.proxy.insbottom;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.entity.Data;
import com.draveno.common.server.observer.DialogObserver;
import com.draveno.common.utils.ToastUtil;
import com.draveno.detail.R;
import com.draveno.detail.auth.business.AuthCustomBuilder;
import com.draveno.detail.live.api.LiveAPI;
import com.draveno.detail.live.smallclass.view.activity.SmallClassLiveActivity;
import com.draveno.detail.live.view.activity.LiveDetailActivity;
import com.draveno.detail.live.view.activity.PlaybackActivity;
import com.draveno.inside.bean.LecturerBean;
import com.draveno.inside.bean.LiveBean;
import com.draveno.inside.busniess.VipHelper;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class EnterLiveBottomProxy extends AbsBottomInsViewProxy implements View.OnClickListener {

    /**
     * Built on the first commit that needs face auth and then kept, so its success listener is
     * attached once and later clicks reuse the same builder.
     */
    private AuthCustomBuilder mAuthCustomBuilder;

    @Override
    protected void initView(ViewGroup parent) {
        super.initView(parent);
        setOnClickListner(R.id.btn_commit, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_detail_bottom_enter_live;
    }

    /**
     * Clicks before a project bean is bound are ignored. commit() has no null check of its own and
     * would throw on getIsface().
     */
    @Override
    public void onClick(View v) {
        if(mProjectBean==null){
            return;
        }

        commit();
    }

    /**
     * super.commit() runs first on both paths. isface 0 skips authentication, and any other value,
     * including negatives, takes the auth path.
     */
    @Override
    public void commit() {
        super.commit();

        if(mProjectBean.getIsface()==0){
            request();
            return;
        }
        if(mAuthCustomBuilder==null){
            mAuthCustomBuilder=new AuthCustomBuilder(getActivity());
            mAuthCustomBuilder.setEventListner(new AuthCustomBuilder.EventListner() {
                @Override
                public void success(boolean isSuc) {
                    if(isSuc){
                        request();
                    }
                }


            });
        }
       mAuthCustomBuilder.startAuth();

    }

    /**
     * The null check is repeated because request() is also reached later from the auth callback.
     * liveUid is null when the bean has no lecturer, and lessionId is always the string "0".
     */
    public void request(){
        if(mProjectBean==null){
            return;
        }
        LecturerBean lecturerBean=mProjectBean.getLecturerBean();
        String liveUid;
        if(lecturerBean!=null){
            liveUid=lecturerBean.getId();
        }else {
            liveUid=null;
        }
        String courseId=mProjectBean.getId();
        String lessionId=Integer.toString(0);
        LiveAPI.checkLive(liveUid,courseId, lessionId)
                .map(new Function<Data<JSONObject>, Boolean>() {
                    @Override
                    public Boolean apply(Data<JSONObject> data) throws Exception {
                        int code = data.getCode();
                        String msg = data.getMsg();
                        if (code == 0) {
                            return true;
                        }
                        if (VipHelper.checkReponseCode(code)) {
                            VipHelper.openVipTip(getActivity(), msg);
                        } else {
                            ToastUtil.show(msg);
                        }
                        return false;
                    }
                })
                .compose(bindUntilOnDestoryEvent())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return aBoolean;
                    }
                })
                .compose(bindUntilOnDestoryEvent())
                .flatMap(new Function<Boolean, ObservableSource<LiveBean>>() {
                    @Override
                    public ObservableSource<LiveBean> apply(Boolean aBoolean) throws Exception {
                        return LiveAPI.enterRoom(liveUid, courseId, lessionId);
                    }
                })
                .subscribe(new DialogObserver<LiveBean>(getActivity()) {
                    // The merge must come before navigation, because toLiveDetail() reads
                    // liveState from mProjectBean and the activity receives that same updated
                    // object.
                    @Override
                    public void onNextTo(LiveBean bean) {
                        mergeData(bean);
                        toLiveDetail();
                    }
                });

    }

    /**
     * Casts mProjectBean to LiveBean, so any other bean type throws ClassCastException. Only these
     * nine fields are overwritten from the enterRoom response; every other field keeps its earlier
     * value.
     */
    private void mergeData(LiveBean bean){
        LiveBean oldBean=(LiveBean)mProjectBean;
        oldBean.setPull(bean.getPull());
        oldBean.setLiveType(bean.getLiveType());
        oldBean.setChatserver(bean.getChatserver());
        oldBean.setNums(bean.getNums());
        oldBean.setStream(bean.getStream());
        oldBean.setPptList(bean.getPptList());
        oldBean.setExpandParm(bean.getExpandParm());
        oldBean.setLiveGuide(bean.getLiveGuide());
        oldBean.setLiveState(bean.getLiveState());
    }

    /**
     * Picks the screen by projectType, then by the freshly merged liveState. Type 4 with state 2
     * opens playback, and type 4 with any other state opens the small-class live screen. Any type
     * other than 4 opens LiveDetailActivity whatever its state.
     */
    private void toLiveDetail(){
        if(mProjectBean.getProjectType()==4){
            LiveBean liveBean=(LiveBean)mProjectBean;
            if(liveBean.getLiveState()==2){
                //回放
                PlaybackActivity.forward(getActivity(),liveBean);
            }else {
                //直播小班课
                SmallClassLiveActivity.forward(getActivity(),(LiveBean) mProjectBean);
            }
        }else {
            //开播，预告的直播
            LiveDetailActivity.forward(getActivity(),(LiveBean) mProjectBean);
        }
    }



}
