package com.draveno.main.view.activity;

import android.widget.RadioGroup;

import com.draveno.common.activity.BaseActivity;
import com.draveno.common.custom.MyViewPager;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.proxy.ViewProxyPageAdapter;
import com.draveno.common.utils.SpUtil;
import com.draveno.main.R;
import com.draveno.main.view.dialog.UserAgreementDialog;
import com.draveno.main.view.proxy.home.HomeProjectCenterViewProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the home pages as tabs.
 */
public class MainActivity extends BaseActivity {

    private MyViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        mViewPager = findViewById(R.id.viewPager);
        mViewPager.setCanScroll(false);
        List<RxViewProxy> pages = new ArrayList<>();
        pages.add(new HomeProjectCenterViewProxy());
        pages.add(new com.draveno.main.view.proxy.home.QuestionSelectViewProxy());
        mViewPager.setOffscreenPageLimit(pages.size());
        ViewProxyPageAdapter adapter = new ViewProxyPageAdapter(getViewProxyMannger(), pages);
        mViewPager.setAdapter(adapter);
        adapter.attachViewPager(mViewPager);
        RadioGroup tabs = findViewById(R.id.tab_group);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = group.indexOfChild(group.findViewById(checkedId));
                if (index < mViewPager.getAdapter().getCount()) {
                    mViewPager.setCurrentItem(index, false);
                }
            }
        });
        if (!SpUtil.getInstance().getBooleanValue("userAgree")) {
            new UserAgreementDialog(this).show(getSupportFragmentManager(), "UserAgreementDialog");
        }
    }
}
