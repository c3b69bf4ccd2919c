/*
 * Opens the main screen for user 21 and checks the course tabs of the project center. The default
 * tab lists two courses, a search narrows them to one, and tapping that course opens the live
 * detail screen. The home page is the first child of the outer pager and holds its own inner pager
 * of tabs.
 */
package com.draveno.main.view.proxy.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.detail.live.view.activity.LiveInsDetailActivity;
import com.draveno.inside.bean.LiveBean;
import com.draveno.inside.bean.ProjectBean;
import com.draveno.main.R;
import com.draveno.main.view.activity.MainActivity;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeProjectCenterViewProxyTest extends AppTestBase {

    @Test
    public void coursesTabListsSearchesAndOpensDetail() throws Exception {
        login("21");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both pagers use the id viewPager, so the inner one is looked up from the first page, not
        // from the activity.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewPager)).getChildAt(0);
        ViewPager tabs = page.findViewById(R.id.viewPager);
        assertEquals(HomeProjectCenterViewProxy.STUDYED, tabs.getCurrentItem());
        // instantiateItem at the current position yields the tab's RxViewProxy, whose RecyclerView
        // holds the list adapter.
        RxViewProxy finished = (RxViewProxy) tabs.getAdapter().instantiateItem(tabs, tabs.getCurrentItem());
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) finished.findViewById(R.id.recyclerView)).getAdapter();
        waitUntil(() -> rows.getData().size() == 2);
        assertEquals("考前直播答疑", ((ProjectBean) rows.getItem(0)).getTitle());

        EditText search = page.findViewById(R.id.et_search);
        search.setText("小班");
        // The search runs on the editor's search action, not on text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows.getData().size() == 1);
        // The adapter's listener is called directly with a null view, so it has to work without
        // the clicked view.
        rows.getOnItemClickListener().onItemClick(rows, null, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveInsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the course as a parcelable LiveBean under "data".
        assertEquals("7", ((LiveBean) detail.getParcelableExtra("data")).getId());
    }
}
