/*
 * Base for the user centre's one-line exam lists. A subclass calls show from init with its title
 * and empty tip. show builds a text-row adapter that takes each row's text from text(), wires it
 * and the paging callback into the layout's RxRefreshView, and starts the first load. Pages are
 * fetched through loadData, and taps go to onItemClick, which does nothing unless a subclass
 * overrides it.
 */
package com.draveno.homework.exam.view.activity;

import android.widget.TextView;

import com.draveno.common.activity.BaseActivity;
import com.draveno.common.adapter.base.BaseRecyclerAdapter;
import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.custom.refresh.RxRefreshView;
import com.draveno.homework.R;

import java.util.List;

import io.reactivex.Observable;

/**
 * A titled, paged list of one line per item (the user centre's exam lists).
 */
public abstract class ExamListActivity<T> extends BaseActivity {

    /**
     * Called with a page number; the subclasses shown here treat page 1 as the whole list.
     */
    protected abstract Observable<List<T>> loadData(int p);

    protected abstract String text(T item);

    protected void onItemClick(T item) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_list;
    }

    protected void show(String title, String noDataTip) {
        setTabTitle(title);
        // Starts with null data; rows arrive through the refresh view's calls to loadData.
        BaseRecyclerAdapter<T, BaseReclyViewHolder> adapter = new BaseRecyclerAdapter<T, BaseReclyViewHolder>(null) {
            @Override
            public int getLayoutId() {
                return R.layout.item_exam_text;
            }

            @Override
            protected void convert(BaseReclyViewHolder helper, T item) {
                ((TextView) helper.itemView).setText(text(item));
            }
        };
        // The item is looked up by position when the tap happens, so it matches the data shown at
        // that moment.
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(adapter.getItem(position)));
        RxRefreshView<T> refreshView = findViewById(R.id.refreshView);
        refreshView.setReclyViewSetting(RxRefreshView.ReclyViewSetting.createLinearSetting(this, 1));
        refreshView.setAdapter(adapter);
        refreshView.setNoDataTip(noDataTip);
        refreshView.setDataListner(new RxRefreshView.DataListner<T>() {
            @Override
            public Observable<List<T>> loadData(int p) {
                return ExamListActivity.this.loadData(p);
            }

            @Override
            public void compelete(List<T> data) {
            }

            @Override
            public void error(Throwable e) {
            }
        });
        // Must come last, after the adapter and data listener are in place, because the first load
        // goes through them.
        refreshView.initData();
    }
}
