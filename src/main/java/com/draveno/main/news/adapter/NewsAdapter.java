/*
 * Recycler adapter for news items. Each item_news row shows the title and the add time, exactly as
 * the strings arrive.
 */
package com.draveno.main.news.adapter;

import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.adapter.base.BaseRecyclerAdapter;
import com.draveno.main.R;
import com.draveno.main.news.bean.NewsBean;

import java.util.List;

public class NewsAdapter extends BaseRecyclerAdapter<NewsBean, BaseReclyViewHolder> {

    public NewsAdapter(List<NewsBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news;
    }

    @Override
    protected void convert(BaseReclyViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // addtime is shown as-is, with no date parsing or formatting.
        helper.setText(R.id.tv_time, item.getAddtime());
    }
}
