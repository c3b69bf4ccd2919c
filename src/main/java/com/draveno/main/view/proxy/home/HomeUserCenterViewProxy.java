/*
 * Builds the personal-center screen: profile header, counters, a vertical menu list and a
 * five-column study grid, all filled from one base-info request. initView wires the two adapters
 * with empty data and subscribes to the "coin_change" and "login" events. loadData then fetches
 * the profile JSON, stores it as the global user bean and fills the header and both lists. It runs
 * whenever the proxy becomes visible, on every login event and when profile editing returns
 * RESULT_OK. Taps on either list go through clickItem, which opens the item's href if present and
 * otherwise dispatches on the item id. Fixed header views open their own screens through @OnClick
 * handlers.
 */
package com.draveno.main.view.proxy.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.HtmlConfig;
import com.draveno.common.activity.WebViewActivity;
import com.draveno.common.bean.UserBean;
import com.draveno.common.bean.UserItemBean;
import com.draveno.common.glide.ImgLoader;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.utils.DpUtil;
import com.draveno.common.utils.JsonUtil;
import com.draveno.common.utils.StringUtil;
import com.draveno.detail.auth.view.activity.AuthActivity;
import com.draveno.homework.exam.view.activity.CertificateExamActivity;
import com.draveno.homework.exam.view.activity.CollectinExamActivity;
import com.draveno.homework.view.activity.MyHomeWorkActivity;
import com.draveno.homework.wrongtopic.view.activity.MyWrongQuestionActivity;
import com.draveno.im.activity.ChatRoomActivity;
import com.draveno.im.api.IMAPI;
import com.draveno.im.bean.RoomInfo;
import com.draveno.im.utils.SocketImMessageUtil;
import com.draveno.inside.bean.LecturerBean;
import com.draveno.inside.busniess.ui.UIFactory;
import com.draveno.inside.widet.linear.ListPool;
import com.draveno.inside.widet.linear.PoolLinearListView;
import com.draveno.inside.widet.linear.ViewGroupLayoutBaseAdapter;
import com.draveno.main.R;
import com.draveno.main.R2;
import com.draveno.main.adapter.MainCenterItemAdapter;
import com.draveno.main.adapter.MainCenterStudyAdapter;
import com.draveno.main.agent.view.activity.AgentActivity;
import com.draveno.main.api.MainAPI;
import com.draveno.main.api.project.MyBuyCourseProjectDataProvider;
import com.draveno.main.business.SignHelper;
import com.draveno.main.members.view.activity.MyMembersActivity;
import com.draveno.main.spread.view.activity.MyIntegral2Activity;
import com.draveno.main.spread.view.activity.PromotionCenterActivity;
import com.draveno.main.view.activity.AchievementActivity;
import com.draveno.main.view.activity.CoursewareActivity;
import com.draveno.main.view.activity.EditProfileActivity;
import com.draveno.main.view.activity.FeedBackActivity;
import com.draveno.main.view.activity.FollowLectureActivity;
import com.draveno.main.view.activity.MyBalanceActivity;
import com.draveno.main.view.activity.MyExamActivity;
import com.draveno.main.view.activity.MyPraiseActivity;
import com.draveno.main.view.activity.ProjectListActivity;
import com.draveno.main.view.activity.SettingActivity;
import com.draveno.main.view.activity.TeacherHomeActivity;
import com.draveno.main.view.dialog.ExchangeCodeDialog;
import com.draveno.shop.coupon.view.acitivty.MyCouponActivity;
import com.draveno.shop.view.actvity.MyAddressActivity;
import com.draveno.shop.view.actvity.MyOrderActivity;

import java.util.List;

/**
 * 个人中心
 */
public class HomeUserCenterViewProxy extends RxViewProxy implements ViewGroupLayoutBaseAdapter.OnItemClickListener<UserItemBean>, BaseQuickAdapter.OnItemClickListener {


    @BindView(R2.id.tv_id)
    TextView mTvId;
    @BindView(R2.id.img_bg)
    ImageView mImgBg;
    @BindView(R2.id.img_avator)
    RoundedImageView mImgAvator;
    @BindView(R2.id.v_teacher_tag)
    TextView mVTeacherTag;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.icon_vip)
    ImageView mIconVip;
    @BindView(4419)
    TextView mTvIntegral;
    @BindView(R2.id.tv_balance)
    TextView mTvBalance;
    @BindView(R2.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R2.id.tv_follow_lecturers)
    TextView mTvFollowLecturers;
    @BindView(R2.id.point_wait_pay)
    TextView mPointWaitPay;
    @BindView(R2.id.listView)
    PoolLinearListView mListView;

    @BindView(R2.id.recly_view_test)
    RecyclerView mReclyViewTest;

    /**
     * Both adapters start empty and only get data inside loadData; onItemClick casts to
     * MainCenterStudyAdapter, so it relies on this grid being the only BaseQuickAdapter source.
     */
    MainCenterStudyAdapter mMainCenterStudyAdapter;
    MainCenterItemAdapter mainCenterItemAdapter;

    /**
     * Menu item ids as returned in UserItemBean.getId(); clickItem compares against these. The two
     * groups 1–8 and 9–22 do not overlap, so each id matches at most one case across both switch
     * statements.
     */
    public static final int TYPE_BUYED = 1;
    public static final int TYPE_COURSEWARE = 2;
    public static final int TYPE_FEEDBACK = 3;
    public static final int TYPE_ABOUT = 4;


    public static final int MAIN_PROMOTION_CENTER = 9;//推广中心；
    public static final int MAIN_MY_CODE = 10;//我的积分；
    public static final int MAIN_CLASSROOM_PRAISE = 11;// 课堂点赞；
    public static final int MAIN_MY_EXAM = 12;// 我的考试；
    public static final int MAIN_COLLECT_QUESTION = 13;//收集的试题；
    public static final int MAIN_ACHIEVEMENT = 14;
    private static final int MAIN_MEMBERS = 15;
    private static final int MAIN_SIGN = 16;//立即签到；
    private static final int MAIN_CERTIFICATE = 17;//笔试成果；
    private static final int MAIN_CONTACT_CUSTOMER_SERVICE = 18;//联系客服；
    private static final int MAIN_APPLY_PROXY = 19;//申请代理；
    private static final int MAIN_ADDRESS = 20;//地址管理；
    private static final int MAIN_EXCHANGE_CODE = 21;//兑换码；
    private static final int MAIN_AUTH_CENTER = 22;//认证中心；



    public static final int MAIN_HOME_WORK = 7;// 我的作业；
    public static final int MAIN_WRONG_QUESTION = 8;// 我的错题；

    public static final int MAIN_ME_SETTING = 6;// 设置；

    /**
     * Written by loadData and passed on unchanged to MyIntegral2Activity from both the menu item
     * and the header click, so it holds 0 until the first load finishes.
     */
    private float mIntegral;


    @Override
    public int getLayoutId() {
        return R.layout.view_home_user_center;
    }

    @Override
    protected void initView(ViewGroup parent) {
        super.initView(parent);
        // The avatar is pushed down by the navigation bar height plus 20dp; the cast below
        // requires the avatar's parent to be a ConstraintLayout.
        int topMargin = CommonAppConfig.navigationBarHeight() + DpUtil.dp2px(20);
        //设置顶部间距
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mImgAvator.getLayoutParams();
        layoutParams.topMargin = topMargin;

        mainCenterItemAdapter = new MainCenterItemAdapter(null);
        mainCenterItemAdapter.setOnItemClickListener(this);
        mListView.setListPool(new ListPool());
        mListView.setAdapter(mainCenterItemAdapter);

        mMainCenterStudyAdapter = new MainCenterStudyAdapter(null);
        mMainCenterStudyAdapter.setOnItemClickListener(this);
        // Vertical scrolling is turned off so the grid does not scroll on its own inside the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mReclyViewTest.setLayoutManager(gridLayoutManager);
        mReclyViewTest.setAdapter(mMainCenterStudyAdapter);

        // Observed with the activity as lifecycle owner, so updates stop once it is destroyed; the
        // coin string is shown as given, without the price formatting loadData applies.
        LiveEventBus.get("coin_change", String.class).observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(String coin) {

                // Guards against the bound view being null when an event arrives.
                if (null != mTvBalance) {
                    mTvBalance.setText(coin);
                }

            }
        });
        // The Boolean value is ignored: any login event, true or false, triggers a full reload.
        LiveEventBus.get("login", Boolean.class).observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean login) {
                loadData();
            }
        });


    }

    private void loadData() {
        // bindToLifecycle ties the request to this proxy's lifecycle; only onNext is overridden,
        // so errors fall to DefaultObserver's own handling.
        MainAPI.getBaseInfoJson().compose(bindToLifecycle()).subscribe(new DefaultObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                //公共数据；
                LecturerBean bean = jsonObject.toJavaObject(LecturerBean.class);
                // The whole response is mapped to LecturerBean and stored globally, so other
                // screens see the refreshed user after each load.
                CommonAppConfig.setUserBean(bean);
                String avatar = bean.getAvatarThumb();
                ImgLoader.display(getActivity(), avatar, mImgAvator);
                mTvName.setText(bean.getUserNiceName());
                mTvId.setText(getString(R.string.id_append, bean.getId()));
                int vipid = jsonObject.getIntValue("vipid");
                // vipid 1 shows the normal tag and 2 the super tag; any other value, for example
                // 0, clears the icon.
                if (vipid == 1) {
                    //普普通通会员；
                    ImgLoader.display(getActivity(), R.drawable.icon_vip_tag_normal, mIconVip);
                } else if (vipid == 2) {
                    //至尊VIP;
                    ImgLoader.display(getActivity(), R.drawable.icon_vip_tag_super, mIconVip);
                } else {
                    mIconVip.setImageDrawable(null);
                }

                int type = bean.getType();
                if (type == 1) {
                    mVTeacherTag.setVisibility(View.VISIBLE);

                } else {
                    // INVISIBLE rather than GONE keeps the tag's space, so the header layout does
                    // not shift for non-teachers.
                    mVTeacherTag.setVisibility(View.INVISIBLE);
                }


                int orderNo = jsonObject.getIntValue("orders_no");

                UIFactory.setTextCount(mPointWaitPay, orderNo);

                String follows = jsonObject.getString("follows");
                int praisenums = jsonObject.getIntValue("praisenums");
                mIntegral = jsonObject.getFloatValue("integral");
                // Stays null when praisenums is 0, so the praise item then shows no count; 5 likes
                // give "5次".
                String point = null;
                if (praisenums != 0) {
                    point = praisenums + "次";
                }

                // Formatted once and reused for the header and the MAIN_MY_CODE menu item, so both
                // show the same text.
                String formatFloat = StringUtil.getFormatFloat(mIntegral);
                mTvIntegral.setText(formatFloat);
                // This placeholder is replaced a few lines below by the "couponnums" value from
                // the same response.
                mTvCoupon.setText("0");
                mTvBalance.setText(UIFactory.createPrice(bean.getCoin()));
                mTvFollowLecturers.setText(follows);
                String coupons = jsonObject.getString("couponnums");
                mTvCoupon.setText(coupons);

                List<UserItemBean> list = bean.getList();
                // Items are changed in place before reaching the adapter: the points item gets the
                // formatted integral and the praise item gets the like count.
                for (UserItemBean item : list) {
                    int id = item.getId();
                    if (id == MAIN_MY_CODE) {

                        item.setData(formatFloat);

                    } else if (id == MAIN_CLASSROOM_PRAISE) {
                        item.setData(point);

                    }
                }

                if (mainCenterItemAdapter != null) {
                    mainCenterItemAdapter.setData(list);
                }

                //平台公共数据；

                JSONArray jsonArray = jsonObject.getJSONArray("study");
                // The "study" array feeds the five-column grid, using the same UserItemBean type
                // as the menu list.
                List<UserItemBean> studyList = JsonUtil.getData(jsonArray, UserItemBean.class);

                if (mMainCenterStudyAdapter != null) {
                    mMainCenterStudyAdapter.setData(studyList);
                }


            }


        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads every time the page becomes visible, so the counters and lists are refreshed on
        // each return to this tab.
        if (isVisibleToUser) {
            loadData();
        }

    }


    @Override
    public void onItemClicked(ViewGroupLayoutBaseAdapter<UserItemBean> adapter, View view, UserItemBean data, int postion) {
        clickItem(data);

    }

    /**
     * A non-empty href always wins: the item opens in WebViewActivity and its id is ignored.
     */
    private void clickItem(UserItemBean item) {
        String href = item.getHref();
        if (!TextUtils.isEmpty(href)) {
            WebViewActivity.forward(getActivity(), href);
        } else {

            int id = item.getId();
            switch (id) {

                case TYPE_BUYED:
                    toSelfCourse(item.getName());
                    break;
                case TYPE_FEEDBACK:
                    toFeedBack();
                    break;
                case TYPE_ABOUT:
                    toAbout();
                    break;
                case MAIN_HOME_WORK:
                    //我的作业
                    toHomeWork();
                    break;
                case MAIN_WRONG_QUESTION://我的错题
                    toWrongQuestion();

                    break;
                case TYPE_COURSEWARE://我的课件
                    startActivity(CoursewareActivity.class);
                    break;

                case MAIN_ME_SETTING:
                    toSetting();
                    break;
                default:
            }

            // Ids 9–22 are handled here; an id in neither switch, such as 5, does nothing.
            switch (id) {


                case MAIN_PROMOTION_CENTER:
                    startActivity(PromotionCenterActivity.class);
                    break;
                case MAIN_MY_CODE:
                    MyIntegral2Activity.forward(getActivity(), mIntegral);
                    break;
                case MAIN_CLASSROOM_PRAISE://课堂点赞
                    startActivity(MyPraiseActivity.class);
                    break;
                case MAIN_MY_EXAM://我的考试
                    startActivity(MyExamActivity.class);
                    break;
                case MAIN_COLLECT_QUESTION:
                    //收藏的试题；
                    startActivity(CollectinExamActivity.class);
                    break;
                // MAIN_ACHIEVEMENT opens CertificateExamActivity, while MAIN_CERTIFICATE further
                // down opens AchievementActivity.
                case MAIN_ACHIEVEMENT:
                    startActivity(CertificateExamActivity.class);
                    break;
                case MAIN_MEMBERS:
                    startActivity(MyMembersActivity.class);
                    break;
                case MAIN_SIGN:
                    SignHelper.startSign(getActivity());
                    break;
                case MAIN_CERTIFICATE:
                    //笔试成绩
                    startActivity(AchievementActivity.class);
                    break;

                case MAIN_CONTACT_CUSTOMER_SERVICE:
                    //联系客服
                    getService();
                    break;
                case MAIN_APPLY_PROXY:
                    //申请代理
                    startActivity(AgentActivity.class);
                    break;
                case MAIN_ADDRESS:
                    startActivity(MyAddressActivity.class);
                    break;

                case MAIN_EXCHANGE_CODE:
                    //兑换码
                    exchangeCode();
                    break;

                case MAIN_AUTH_CENTER:
                    //跳转到认证中心
                    startActivity(AuthActivity.class);
                    break;
                default:
            }
        }
    }

    private void getService() {
        // Asks for a service account and opens a chat with it; this request is not bound to the
        // lifecycle.
        IMAPI.getRandService().subscribe(new DefaultObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {

                UserBean userBean = response.toJavaObject(UserBean.class);

                RoomInfo room = new RoomInfo();
                room.liveuid = userBean.getId();
                // The room number is set to the same user id as liveuid.
                room.roomnum = room.liveuid;
                room.stream = response.getString("stream");
                room.chatserver = response.getString("chatserver");
                // The shared static room info must be set before ChatRoomActivity starts, since
                // the chat screen is launched right after.
                SocketImMessageUtil.roomInfo = room;
                ChatRoomActivity.forward(getActivity(), userBean);
            }
        });
    }


    private void exchangeCode() {
        //兑换码；
        ExchangeCodeDialog codeDialog = new ExchangeCodeDialog(getActivity());
        XPopup.Builder builder = new XPopup.Builder(getActivity());
        // Destroy-on-dismiss means each tap builds and shows a fresh ExchangeCodeDialog.
        BasePopupView popupView = builder.isDestroyOnDismiss(true)
                .asCustom(codeDialog);
        popupView.show();
    }

    private void toWrongQuestion() {
        //我的错题
        startActivity(MyWrongQuestionActivity.class);
    }

    @OnClick(3411)
    public void toFollow() {
        startActivity(FollowLectureActivity.class);
    }

    @OnClick(3412)
    public void toMyCode() {
        MyIntegral2Activity.forward(getActivity(), mIntegral);
    }

    @OnClick(3413)
    public void toMyCoupon() {
        startActivity(MyCouponActivity.class);
    }

    @OnClick(3414)
    public void toMyBlance() {
        startActivity(MyBalanceActivity.class);
    }

    /**
     * The four order shortcuts pass tab positions 0 to 3 to MyOrderActivity.
     */
    @OnClick(4749)
    public void toOrderPosition0() {
        MyOrderActivity.forward(getActivity(), 0);
    }

    @OnClick(3569)
    public void toOrderPosition1() {
        MyOrderActivity.forward(getActivity(), 1);
    }

    @OnClick(3505)
    public void toOrderPosition2() {
        MyOrderActivity.forward(getActivity(), 2);
    }

    @OnClick(3432)
    public void toOrderPosition3() {
        MyOrderActivity.forward(getActivity(), 3);
    }

    private void toHomeWork() {
        startActivity(MyHomeWorkActivity.class);

    }


    private void toAbout() {
        WebViewActivity.forward(getActivity(), HtmlConfig.ABOUT_US, false);
    }

    private void toSelfCourse(String name) {
        ProjectListActivity.forward(getActivity(), name, new MyBuyCourseProjectDataProvider());
    }

    @OnClick(R2.id.v_teacher_tag)
    public void toLectureHome() {
        // Opens the teacher home page for the current user's own uid.
        TeacherHomeActivity.forward(getActivity(), CommonAppConfig.getUid());
    }


    @OnClick(4778)
    public void toEditUserMessage() {
        // Only RESULT_OK for this request code triggers a reload in onActivityResult; a cancelled
        // edit leaves the header as it was.
        startActivityForResult(new Intent(getActivity(), EditProfileActivity.class), REQUEST_CODE_EDITPROFILE);
    }

    /**
     * Request code 1 links the edit-profile launch to its result handling below.
     */
    private static final int REQUEST_CODE_EDITPROFILE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_EDITPROFILE && resultCode == Activity.RESULT_OK) {
            loadData();
        }

    }

    private void toFeedBack() {
        startActivity(FeedBackActivity.class);
    }

    private void toSetting() {
        startActivity(SettingActivity.class);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The cast assumes the clicked adapter is the study grid; the item then follows the same
        // href-or-id dispatch as the menu list.
        MainCenterStudyAdapter mainCenterStudyAdapter = (MainCenterStudyAdapter) adapter;
        UserItemBean item = mainCenterStudyAdapter.getItem(position);
        clickItem(item);


    }
}
