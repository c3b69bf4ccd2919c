/*
 * Shows a membership offer: a tip line, a horizontal list of packages to buy, a list of rights,
 * and a commit button whose label depends on the offer's status. Data arrives through setData, and
 * setDataToUI fills the views; both setData and initView call it, so they may run in either order.
 * Tapping a package calls select, which stores the package. commit then checks that a package was
 * picked and lets an optional OnFilterListner stop the purchase. buy pays through
 * MoneyMemberBuyer, and on success it may raise the cached user vip level and posts a vip_event.
 */
package com.draveno.main.members.view.proxy;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.adapter.radio.RadioAdapter;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.utils.ToastUtil;
import com.draveno.detail.business.buy.IBuyer;
import com.draveno.inside.busniess.VipHelper;
import com.draveno.inside.widet.linear.ListPool;
import com.draveno.inside.widet.linear.PoolLinearListView;
import com.draveno.main.R;
import com.draveno.main.members.adapter.RemeberPackgeAdapter;
import com.draveno.main.members.adapter.RemeberRightsIntroduceAdapter;
import com.draveno.main.members.bean.RemeberBean;
import com.draveno.main.members.bean.RemeberPackgeBean;
import com.draveno.main.members.business.MoneyMemberBuyer;

public class MemberShipViewProxy extends RxViewProxy implements RadioAdapter.OnSelectListner<RemeberPackgeBean> {
    @BindView(R.id.tv_members_tip)
    TextView mTvMembersTip;
    @BindView(R.id.reclyView_list)
    RecyclerView mReclyViewList;

    @BindView(R.id.btn_commit)
    TextView mBtnCommit;

    /**
     * Optional hook checked before buying; when its filter() returns true, commit returns without
     * buying.
     */
    private OnFilterListner mOnFilterListner;

    /**
     * 权益详情标题
     */
    @BindView(R.id.tv_rights_interests)
    TextView mTvRightsInterests;

    /**
     * 权益详情列表
     */
    @BindView(R.id.listView)
    PoolLinearListView mListView;

    /**
     * Offer shown by this view; it stays null until setData is called.
     */
    private RemeberBean mRemeberData;

    private RemeberPackgeAdapter mRemeberPackgeAdapter;
    private RemeberRightsIntroduceAdapter mRemeberRightsAdapter;
    /**
     * Package last chosen in the package list; it stays null until the user taps one, and commit
     * refuses to buy while it is null.
     */
    private RemeberPackgeBean mPackgeBean;
    @Override
    public int getLayoutId() {
        return R.layout.view_describe_member;
    }

    @Override
    protected void initView(ViewGroup container) {
        super.initView(container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mReclyViewList.setLayoutManager(layoutManager);

        // Both adapters start empty and get their lists in setDataToUI. Registering this object as
        // the select listener is how a tap on a package reaches mPackgeBean.
        mRemeberPackgeAdapter = new RemeberPackgeAdapter(null);
        mRemeberPackgeAdapter.setOnSelectListner(this);
        mReclyViewList.setAdapter(mRemeberPackgeAdapter);

        mListView.setListPool(new ListPool());
        mRemeberRightsAdapter = new RemeberRightsIntroduceAdapter(null);
        mListView.setAdapter(mRemeberRightsAdapter);
        setDataToUI();
    }

    private void setDataToUI() {
        // Both setData and initView call this, so whichever runs last fills the views. It does
        // nothing while there is no data or isInit() returns false.
        if (mRemeberData != null && isInit()) {
            mTvMembersTip.setText(mRemeberData.getMembersTip());
            mTvRightsInterests.setText(mRemeberData.getMemberTip2());

            mRemeberPackgeAdapter.setData(mRemeberData.getPackgeList());
            mRemeberRightsAdapter.setData(mRemeberData.getRightsList());
            // Status 0 uses the member_tip5 label; any other status uses member_tip6.
            if (mRemeberData.getStatus() == 0) {
                mBtnCommit.setText(R.string.member_tip5);
            } else {
                mBtnCommit.setText(R.string.member_tip6);
            }
        }
    }

    @OnClick(R.id.btn_commit)
    public void commit(){
        if(mPackgeBean == null){
            ToastUtil.show(R.string.member_tip8);
            return;
        }
        if(mOnFilterListner != null && mOnFilterListner.filter()){
            return;
        }
        buy();
    }

    private MoneyMemberBuyer mMoneyMemberBuyer;

    /**
     * The buyer is created on the first purchase and reused after that. The offer name is set as
     * the goods name, and the offer id, turned into a string, is sent with the chosen package.
     */
    public void buy(){
        if(mMoneyMemberBuyer == null){
            mMoneyMemberBuyer = new MoneyMemberBuyer(getActivity());
        }
        mMoneyMemberBuyer.setGoodsName(mRemeberData.getName());
        mMoneyMemberBuyer.buy(mPackgeBean, mRemeberData.getId() + "", new IBuyer.Listner() {
            @Override
            public void onSuccess() {
                int vip = mRemeberData.getId();
               // The cached vip level is replaced only when VipHelper.compare of the bought id
               // against the current level returns zero or more.
               if(VipHelper.compare(vip,CommonAppConfig.getUserBean().getVip())>=0){
                   CommonAppConfig.getUserBean().setVip(vip);
               }

                // Listeners on vip_event receive true after a 500 ms delay.
                LiveEventBus.get("vip_event", Boolean.class).postDelay(true, 500);
                ToastUtil.show("支付成功");
            }
            @Override
            public void onError(int code) {

            }
            @Override
            public void onCancle() {

            }
        });
    }

    public void setData(RemeberBean remeberData) {
        mRemeberData = remeberData;
        setDataToUI();
    }

    public void setOnFilterListner(OnFilterListner onFilterListner) {
        mOnFilterListner = onFilterListner;
    }

    public interface OnFilterListner{
        boolean filter();
    }
    @Override
    public void select(RemeberPackgeBean data) {
        mPackgeBean = data;
    }
}
