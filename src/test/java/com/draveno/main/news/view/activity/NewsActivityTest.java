/*
 * NewsActivity shows news categories as tabs over a ViewPager, and each page's list loads only
 * once that page is shown. Tapping the third tab and then its one article opens WebViewActivity
 * with the article id. That screen shows the article title and loads its HTML body.
 */
package com.draveno.main.news.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draveno.common.activity.WebViewActivity;
import com.draveno.main.R;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsActivityTest extends AppTestBase {

    /**
     * Every pager child holds its own list under R.id.recyclerView.
     */
    private static RecyclerView list(ViewPager pager, int page) {
        return pager.getChildAt(page).findViewById(R.id.recyclerView);
    }

    @Test
    public void categoriesAsTabsPagesLoadWhenShownItemOpensArticle() throws Exception {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // ViewPager keeps one neighbour page by default, so two children exist while the first
        // page is shown.
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        // The tab titles sit two groups below the indicator, one view per category, three in all.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(0);
        assertEquals(3, titles.getChildCount());
        assertEquals("推荐", ((TextView) titles.getChildAt(0)).getText().toString());
        waitUntil(() -> list(pager, 0).getAdapter().getItemCount() == 1);
        // The second page exists but its list is still empty, because it has not been shown.
        assertEquals(0, list(pager, 1).getAdapter().getItemCount());

        titles.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // After switching pages, child order need not match page index. Every child is searched
        // for the list holding the one loaded article, and that row is clicked inside the wait.
        waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView rv = list(pager, i);
                if (rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1
                        && "二建备考三步走".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString())) {
                    rv.getChildAt(0).performClick();
                    return true;
                }
            }
            return false;
        });
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        // The article intent carries the id "2" as a string extra.
        assertEquals("2", article.getStringExtra("id"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, article).setup().get();
        assertEquals("二建备考三步走", ((TextView) page.findViewById(R.id.titleView)).getText().toString());
        WebView webView = page.findViewById(R.id.webView);
        // The body is loaded with loadDataWithBaseURL after an asynchronous fetch, hence the wait.
        waitUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("查漏补缺"));
    }
}
