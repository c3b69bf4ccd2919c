/*
 * Shows a login screen with two pages that cannot be swiped between, code login and password
 * login, and an optional row of third-party login buttons built from the server config. Both page
 * proxies share one agreement flag, mChecked. Whenever either checkbox changes, the new state is
 * copied into the other page. Any login is refused while the flag is false. Every successful
 * login, from either page or from a third-party callback, goes through the one mLoginSuccObserver
 * into loginingSucc. That method stores the user and token, then offers real-name verification,
 * fetches a default grade, or finishes. An install-trace lookup may later supply invite data,
 * which is passed to both pages and to third-party login.
 */
package com.draveno.main.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.CommonAppContext;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.bean.ConfigBean;
import com.draveno.common.bean.UserBean;
import com.draveno.common.custom.CheckImageView;
import com.draveno.common.custom.MyViewPager;
import com.draveno.common.interfaces.OnItemClickListener;
import com.draveno.common.mob.LoginData;
import com.draveno.common.mob.MobBean;
import com.draveno.common.mob.MobCallback;
import com.draveno.common.mob.MobLoginUtil;
import com.draveno.common.proxy.ViewProxyPageAdapter;
import com.draveno.common.server.entity.Data;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.common.server.observer.DialogObserver;
import com.draveno.common.utils.DialogUitl;
import com.draveno.common.utils.DpUtil;
import com.draveno.common.utils.ListUtil;
import com.draveno.common.utils.SpUtil;
import com.draveno.common.utils.StringUtil;
import com.draveno.common.utils.ToastUtil;
import com.draveno.detail.auth.view.activity.AuthActivity;
import com.draveno.main.R;
import com.draveno.main.R2;
import com.draveno.main.adapter.LoginTypeAdapter;
import com.draveno.main.adapter.MainNavigatorAdapter;
import com.draveno.main.api.MainAPI;
import com.draveno.main.bean.StudyStageBean;
import com.draveno.main.view.proxy.login.BaseLoginProxy;
import com.draveno.main.view.proxy.login.PasswordLoginProxy;
import com.draveno.main.view.proxy.login.VerifiCodeLoginProxy;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Serves as the item click listener for the third-party login buttons; see onItemClick.
 */
public class LoginActivity extends BaseActivity implements OnItemClickListener<MobBean> {

    @BindView(R2.id.rootView)
    ViewGroup mRootView;
    @BindView(R2.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R2.id.btn_register)
    TextView mBtnRegister;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.viewPager)
    MyViewPager mViewPager;
    private MobLoginUtil mLoginUtil;
    /**
     * Agreement checkbox state shared by both pages; it starts false, so no login proceeds until a
     * box is ticked.
     */
    private boolean mChecked;
    /**
     * Invite parameters from the install trace; stays null until onInstall runs, so a login sent
     * earlier carries null.
     */
    private String mInstallData;
    /**
     * One observer reused for every login path, so all results reach loginingSucc.
     */
    private DialogObserver<Data<JSONObject>> mLoginSuccObserver;
    private VerifiCodeLoginProxy mVerifiCodeLoginProxy;
    private PasswordLoginProxy mPasswordLoginProxy;

    /**
     * Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is needed;
     * CLEAR_TASK removes the task's existing activities, leaving only this screen.
     */
    public static void forward() {
        Intent intent = new Intent(CommonAppContext.sInstance, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CommonAppContext.sInstance.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        // Top padding equals the status bar height so the content sits below it, with 10dp on each
        // side.
        int statuBarHeight = CommonAppConfig.statuBarHeight();
        int dp10 = DpUtil.dp2px(10);
        mRootView.setPadding(dp10, statuBarHeight, dp10, 0);
        //禁止viewpager滑动切换
        mViewPager.setCanScroll(false);
        // The proxies are built before the install listener is registered, so onInstall can hand
        // the invite data to both.
        initLoginPager();
        initThirdData();
        // The callback may arrive at any point after init; errors are ignored and leave
        // mInstallData null.
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {
                mInstallData = appData.paramsData;
                if (mVerifiCodeLoginProxy != null) {
                    mVerifiCodeLoginProxy.setInviteCode(mInstallData);
                }
                if (mPasswordLoginProxy != null) {
                    mPasswordLoginProxy.setInviteCode(mInstallData);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
    }


    /**
     * 初始化第三方登录
     */
    private void initThirdData() {
        ConfigBean configBean = CommonAppConfig.getConfig();
        // Without config or login types, the list is never set up and mLoginUtil stays null, which
        // makes onItemClick return early.
        if(configBean != null) {
            List<MobBean> data = MobBean.getLoginTypeList(configBean.getLoginType());
            if (ListUtil.haveData(data)) {
                mRecyclerView = findViewById(R.id.recyclerView);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                LoginTypeAdapter adapter = new LoginTypeAdapter(mContext, data);
                adapter.setOnItemClickListener(this);
                mRecyclerView.setAdapter(adapter);
                mLoginUtil = new MobLoginUtil();
            }
        }
    }


    private void initLoginPager() {
        String[] titles = {getString(R.string.code_login), getString(R.string.pwd_login)};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new MainNavigatorAdapter(titles, this, mViewPager));
        mIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selected tab in step with the pager's current page.
        ViewPagerHelper.bind(mIndicator, mViewPager);

        // Code login checks the agreement through checkAllowTip, which also shows a toast, while
        // password login at 162 only reads mChecked and shows nothing.
        mVerifiCodeLoginProxy = new VerifiCodeLoginProxy() {
            @Override
            public boolean isFilter() {
                return checkAllowTip();
            }
        };
        mVerifiCodeLoginProxy.setOnCheckClickListner(new CheckImageView.OnCheckClickListner() {
            @Override
            public void onCheckClick(CheckImageView view, boolean checked) {
                // Copies the tick into the password page so both checkboxes always show the same
                // state.
                mChecked = checked;
                if (mPasswordLoginProxy != null) {
                    mPasswordLoginProxy.setChecked(checked);
                }
            }
        });

        mPasswordLoginProxy = new PasswordLoginProxy() {
            @Override
            public boolean isFilter() {
                return mChecked;
            }
        };
        mPasswordLoginProxy.setOnCheckClickListner(new CheckImageView.OnCheckClickListner() {
            @Override
            public void onCheckClick(CheckImageView view, boolean checked) {
                mChecked = checked;
                if (mVerifiCodeLoginProxy != null) {
                    mVerifiCodeLoginProxy.setChecked(checked);
                }
            }
        });


        // Takes this activity as its context; loginByThird sets it again before each third-party
        // request.
        mLoginSuccObserver = new DialogObserver<Data<JSONObject>>(this) {
            @Override
            public void onNextTo(Data<JSONObject> data) {
                loginingSucc(data);
            }
        };

        mVerifiCodeLoginProxy.setDataDefaultObserver(mLoginSuccObserver);
        mPasswordLoginProxy.setDataDefaultObserver(mLoginSuccObserver);
        // The order must match titles: index 0 is the code page, index 1 is the password page.
        List<BaseLoginProxy> proxyList = ListUtil.asList(mVerifiCodeLoginProxy, mPasswordLoginProxy);
        ViewProxyPageAdapter pageAdapter = new ViewProxyPageAdapter(getViewProxyMannger(), proxyList);
        mViewPager.setAdapter(pageAdapter);
    }

    /**
     * Returns the shared flag, showing a toast that asks the user to read and agree to the
     * agreements when it is false.
     */
    private boolean checkAllowTip() {
        if (!mChecked) {
            ToastUtil.show("请阅读并同意相关协议");
        }
        return mChecked;
    }

    /**
     * Takes the first info object, converts it to a UserBean, and stores the user and token before
     * branching on isreg.
     */
    private void loginingSucc(Data<JSONObject> data) {
        ToastUtil.show(data.getMsg());
        JSONObject info = data.getInfo_0();
        UserBean userBean = JSON.toJavaObject(info, UserBean.class);
        String userId = userBean.getId();
        String token = info.getString("token");
        CommonAppConfig.setUserBean(userBean);
        CommonAppConfig.setLoginInfo(userId, token, true);
        String gradeId = info.getString("gradeid");
        String gradeName = info.getString("gradename");
        // fastjson's getIntValue gives 0 for an absent key, so a missing isreg takes the else
        // branch.
        int isreg = info.getIntValue("isreg");
        if (isreg == 1) {
            // In this branch isreg is not saved, no "login" event is posted, and the response's
            // grade is not stored before the dialog closes the screen.
            loginNextActionDialog();
        } else {
            SpUtil.getInstance().setIntegerValue("isreg", isreg);
            LiveEventBus.get("login").post(true);
            // A grade id of "0" triggers a server lookup of the default grade. Any other value,
            // such as "3", is stored with its name and the screen finishes.
            if (StringUtil.equals(gradeId, "0")) {
                getDefaultGrade();
            } else {
                CommonAppConfig.setGradeName(gradeName);
                CommonAppConfig.setGradeId(gradeId);
                finish();
            }
        }
    }

    private void getDefaultGrade() {
        // bindToLifecycle drops the result if the activity goes away first; finish runs only in
        // onNext, so a failed request leaves the screen open.
        MainAPI.getDefaultGrade().compose(bindToLifecycle()).subscribe(new DefaultObserver<StudyStageBean>() {
            @Override
            public void onNext(StudyStageBean bean) {
                //存入默认的学段
                CommonAppConfig.setGradeName(bean.getName());
                CommonAppConfig.setGradeId(bean.getId(), true);
                finish();
            }
        });
    }

    /**
     * Both buttons close the login screen; the confirm button first opens AuthActivity.
     */
    private void loginNextActionDialog() {
        new DialogUitl.Builder(this)
                .setTitle("注册成功")
                .setContent("恭喜你已注册成功！请完成\n实名认证，体验更多功能！")
                .setCancelString("直接登录")
                .setConfrimString("前往认证")
                .setClickCallback(new DialogUitl.SimpleCallback2() {
                    @Override
                    public void onCancelClick() {
                        finish();
                    }

                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        LoginActivity.this.startActivity(AuthActivity.class);
                        finish();
                    }
                })
                .build().show();
    }

    /**
     * 去注册页
     */
    @OnClick(R2.id.btn_register)
    public void toRegister() {
        startActivity(RegisterActivity.class);
    }

    /**
     * Refuses with a toast until the agreement is ticked, and does nothing when no third-party
     * util exists. Otherwise it shows a progress dialog and runs the login for the bean's type.
     */
    @Override
    public void onItemClick(MobBean bean, int position) {
        boolean allow = checkAllowTip();
        if (!allow) {
            return;
        }
        if (mLoginUtil == null) {
            return;
        }
        final Dialog dialog = DialogUitl.loginAuthDialog(mContext);
        dialog.show();
        mLoginUtil.execute(bean.getType(), new MobCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success with null data sends no request. The dialog is closed only from onError,
                // onCancel or onFinish.
                if (data != null) {
                    loginByThird((LoginData) data);
                }
            }

            @Override
            public void onError() {
                DialogUitl.dismiss(dialog);
            }

            @Override
            public void onCancel() {
                DialogUitl.dismiss(dialog);
            }

            @Override
            public void onFinish() {
                DialogUitl.dismiss(dialog);
            }
        });
    }

    /**
     * 第三方登录
     */
    private void loginByThird(LoginData data) {
        // Points the shared observer back at this activity before reuse. The request then carries
        // the install invite data and is cut off at destroy by bindUntilOnDestoryEvent.
        if (mLoginSuccObserver != null) {
            mLoginSuccObserver.setContext(this);
        }
        MainAPI.loginByThird(data.getOpenID(), data.getNickName(), data.getAvatar(), mInstallData, data.getFlag())
                .compose(bindUntilOnDestoryEvent())
                .subscribe(mLoginSuccObserver);
    }
}
