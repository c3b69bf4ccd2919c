/*
 * Shows the signed-in user's courses as a searchable list split into four tabs. A search box sits
 * above the tabs, and each tab is a ProjectListProxy whose getData asks CourseAPI.getMyCourseList
 * for one course status, a page number and the keyword held in mKeyWard. The keyword is read each
 * time a tab fetches, so all four tabs share it. A new search stores the keyword and reloads only
 * the visible tab; the other tabs pick it up on their next fetch.
 */
package com.draveno.main.view.proxy.home;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.common.proxy.ViewProxyPageAdapter;
import com.draveno.common.server.entity.Data;
import com.draveno.common.utils.L;
import com.draveno.detail.course.api.CourseAPI;
import com.draveno.inside.adapter.GreenNavigatorAdapter;
import com.draveno.main.R;
import com.draveno.main.R2;
import com.draveno.main.view.proxy.project.ProjectListProxy;
import com.draveno.main.view.proxy.search.SearchViewProxy;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 *  项目中心
 */
public class HomeProjectCenterViewProxy extends RxViewProxy {


    @BindView(R2.id.vp_seach_container)
    FrameLayout vpSeachContainer;
    @BindView(R2.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R2.id.viewPager)
    ViewPager mViewPager;

    //全部课程
    public static final int ALL = 0;
    //未开始
    public static final int NO_START = 1;
    //学习中
    public static final int STUDYING = 2;
    //已完结
    public static final int STUDYED = 3;

    /**
     * Filled by initViewPager in the same order as the tab titles, so a ViewPager position can be
     * used directly as an index into this list.
     */
    private List<ProjectListProxy> mListProxyList;

    /**
     * Null until the first search and shared by every tab's getData call.
     */
    private String mKeyWard;//搜索

    @Override
    public int getLayoutId() {
        return R.layout.view_home_project_center;
    }

    @Override
    protected void initView(ViewGroup parent) {
        super.initView(parent);
        setDefaultStatusBarPadding();
        // The search listener calls initData, which reads mListProxyList and mViewPager, so a
        // search fired before initViewPager runs only finds the null list and does nothing.
        initSearchView();
        initViewPager();

    }

    private void initViewPager() {
        String[] titles = {
                getString(R.string.all),
                getString(R.string.not_begin),
                getString(R.string.studing),
                getString(R.string.studyed)
        };
        mListProxyList = initProjectProxyLList();

        ViewProxyPageAdapter adapter = new ViewProxyPageAdapter(
                getViewProxyChildMannger()
                , mListProxyList);
        adapter.attachViewPager(mViewPager);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new GreenNavigatorAdapter(titles, getActivity(), mViewPager));
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // Opens on index 3, the finished-course tab, rather than on the first tab.
        mViewPager.setCurrentItem(STUDYED);
    }

    private void initSearchView() {
        SearchViewProxy searchViewProxy = new SearchViewProxy();
        searchViewProxy.setHint(getString(R.string.please_input_teacher_or_curse));
        searchViewProxy.setSeacherListner(new SearchViewProxy.SeacherListner() {
            @Override
            public void search(String jeyWord) {
                L.e("搜索了==" + jeyWord);
                mKeyWard = jeyWord;
                // Only the visible tab is refreshed here; the others keep their old results until
                // they next load.
                initData();
            }
        });
        getViewProxyChildMannger().addViewProxy(vpSeachContainer, searchViewProxy, searchViewProxy.getDefaultTag());
    }

    private void initData() {

        // Valid as an index because the pager adapter was built from mListProxyList itself.
        int currentItem = mViewPager.getCurrentItem();

        if (null != mListProxyList) {
            mListProxyList.get(currentItem).initData();
        }

    }


    private List<ProjectListProxy> initProjectProxyLList() {
        List<ProjectListProxy> projectListProxies = new ArrayList<>();
        // All four tabs use the same empty-state text and turn off grade-change watching.
        String emptyHing = getString(R.string.no_course_please_take_course);
        ProjectListProxy allProxy = new ProjectListProxy() {
            @Override
            public Observable<Data<JSONObject>> getData(int p) {
                return CourseAPI.getMyCourseList(ALL, p,mKeyWard);
            }
        };
        allProxy.setEmptyHint(emptyHing);
        allProxy.setNeedWatchGradeChange(false);
        projectListProxies.add(allProxy);


        ProjectListProxy notStartedProxy = new ProjectListProxy() {
            @Override
            public Observable<Data<JSONObject>> getData(int p) {
                return CourseAPI.getMyCourseList(NO_START, p,mKeyWard);
            }
        };
        notStartedProxy.setEmptyHint(emptyHing);
        notStartedProxy.setNeedWatchGradeChange(false);
        projectListProxies.add(notStartedProxy);

        ProjectListProxy studyingProxy = new ProjectListProxy() {
            @Override
            public Observable<Data<JSONObject>> getData(int p) {
                return CourseAPI.getMyCourseList(STUDYING, p,mKeyWard);
            }
        };
        studyingProxy.setEmptyHint(emptyHing);
        studyingProxy.setNeedWatchGradeChange(false);
        projectListProxies.add(studyingProxy);

        ProjectListProxy finishedProxy = new ProjectListProxy() {
            @Override
            public Observable<Data<JSONObject>> getData(int p) {
                return CourseAPI.getMyCourseList(STUDYED, p,mKeyWard);
            }
        };
        finishedProxy.setEmptyHint(emptyHing);
        finishedProxy.setNeedWatchGradeChange(false);
        projectListProxies.add(finishedProxy);

        return projectListProxies;

    }


}
