/*
 * Shows a project's member price or a free label, a discount or rights tip, and either an
 * open-membership button or a member note. The project comes from the "data" argument and is read
 * again on every setDataToUI call, which runs at initView and on notifyDataChanged. getPowerType
 * combines the user's super-vip state with the project's isShowVip value into one display type,
 * and that type drives the price, tip and note texts.
 */
package com.draveno.main.members.view.proxy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draveno.common.CommonAppConfig;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.utils.ViewUtil;
import com.draveno.inside.bean.ProjectBean;
import com.draveno.inside.busniess.VipHelper;
import com.draveno.inside.busniess.ui.UIFactory;
import com.draveno.main.R;
import com.draveno.main.members.view.activity.MyMembersActivity;

public class ProjectVipViewViewProxy extends RxViewProxy {
    /**
     * Display types returned by getPowerType; a return of 0 means neither type.
     */
    private static final int TYPE_FREE = 2;
    private static final int TYPE_SHOW_DISCOUNT = 1;

    @Override
    public int getLayoutId() {
        return R.layout.view_project_vip_tag;
    }

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    /**
     * 折扣或权益
     */
    @BindView(R.id.tv_vip_tip)
    TextView mTvVipTip;

    @BindView(R.id.btn_open_member)
    Button mBtnOpenMember;

    @BindView(R.id.tv_vip_show)
    TextView mTvVipShow;

    @Override
    protected void initView(ViewGroup container) {
        super.initView(container);
        setDataToUI();
    }


    private ProjectBean mData;

    private void setDataToUI() {
        mData = (ProjectBean) getArgMap().get("data");
        int showVip = getPowerType(mData.getIsShowVip());
        setDiscountToUI(showVip);
        setPriceToUI(showVip);

        // Users whose vip level is below 1 see the open-membership button; all others see the
        // member note.
        if (CommonAppConfig.getUserBean().getVip() < 1) {
            ViewUtil.setVisibility(mBtnOpenMember, View.VISIBLE);
            ViewUtil.setVisibility(mTvVipShow, View.GONE);
        } else {
            ViewUtil.setVisibility(mBtnOpenMember, View.GONE);
            ViewUtil.setVisibility(mTvVipShow, View.VISIBLE);
        }
        if (showVip == TYPE_FREE) {
            mTvVipShow.setText(getString(R.string.member_tip18));
        } else {
            mTvVipShow.setText(getString(R.string.member_tip17));
        }
    }

    /**
     * 设置金额到UI上
     */
    private void setPriceToUI(int showVip) {
        if (showVip != TYPE_FREE) {
            mTvPrice.setText(UIFactory.appendUnit(mData.getVipMoney()));
        } else {
            mTvPrice.setText(R.string.free);
        }
    }

    /**
     * 设置折扣到UI上
     */
    private void setDiscountToUI(int showVip) {
        String discount = mData.getDiscount();
        // The free type passes an empty discount. Otherwise a discount of "8", for example,
        // appears as "8折" inside member_tip16.
        if (showVip == TYPE_FREE) {
            mTvVipTip.setText(getString(R.string.member_tip16, ""));
        } else {
            mTvVipTip.setText(getString(R.string.member_tip16, discount + "折"));
        }
    }

    /**
     * 根据超级会员身份和课程的会员设置得出展示类型
     */
    private int getPowerType(int showVip) {
        // A super vip always gets the free type, whatever the project's own setting.
        if (VipHelper.checkIsSuperVip(CommonAppConfig.getUserBean())) {
            return TYPE_FREE;
        }

        // For a user who is not a super vip, isShowVip 1 gives TYPE_SHOW_DISCOUNT, 2 gives
        // TYPE_FREE, and any other value gives 0. A result of 0 still shows the vip price and the
        // member_tip17 note.
        if (showVip == 1) {
            return TYPE_SHOW_DISCOUNT;
        }
        if (showVip == 2) {
            return TYPE_FREE;
        }
        return 0;
    }

    @OnClick(R.id.btn_open_member)
    public void openMember(View view) {
        //跳转到开通会员界面
        startActivity(MyMembersActivity.class);
    }

    @Override
    public void notifyDataChanged() {
        setDataToUI();
    }
}
