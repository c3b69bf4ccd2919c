/*
 * Drives a RecyclerView from a DataListner. Each load subscribes to loadData(page), replaces the
 * adapter's data on page 1 or appends on later pages, then reports through compelete or error. A
 * scroll listener asks for the next page once the list cannot scroll further down, more pages
 * remain and no request is running. setAdapter and setDataListner must be called before initData.
 * The Observable must deliver on the main thread, because its results update views.
 */
package com.draveno.common.custom.refresh;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draveno.common.R;
import com.draveno.common.utils.DpUtil;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A paged list: initData() loads page 1, scrolling to the end loads the next page until a page
 * comes back empty; an empty first page shows the no-data tip.
 */
public class RxRefreshView<T> extends FrameLayout {

    public interface DataListner<T> {
        io.reactivex.Observable<List<T>> loadData(int p);

        void compelete(List<T> data);

        void error(Throwable e);
    }

    private final RecyclerView mRecyclerView;
    private final TextView mTvNoData;
    private BaseQuickAdapter<T, ?> mAdapter;
    private DataListner<T> mDataListner;
    private Disposable mDisposable;
    /**
     * The last page that arrived. It changes only on success, so after a failed page the next
     * scroll asks for the same page again.
     */
    private int mPage;
    /**
     * False until a page arrives with items, so scrolling before the first result loads nothing.
     */
    private boolean mHasMore;

    public RxRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_refresh, this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvNoData = findViewById(R.id.tv_no_data);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A request counts as running until its subscription is disposed, which happens
                // once the Observable terminates. One that never completes blocks all further
                // pages.
                if (mHasMore && (mDisposable == null || mDisposable.isDisposed()) && !recyclerView.canScrollVertically(1)) {
                    load(mPage + 1);
                }
            }
        });
    }

    public void setReclyViewSetting(ReclyViewSetting setting) {
        setting.settingRecyclerView(mRecyclerView);
    }

    public void setAdapter(BaseQuickAdapter<T, ?> adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setNoDataTip(String tip) {
        mTvNoData.setText(tip);
    }

    public void setDataListner(DataListner<T> dataListner) {
        mDataListner = dataListner;
    }

    public void initData() {
        load(1);
    }

    private void load(final int page) {
        if (mDisposable != null) {
            // Cancelling the previous request means that calling initData while page 3 is loading
            // drops that page, so it cannot be appended after the fresh page 1.
            mDisposable.dispose();
        }
        mDisposable = mDataListner.loadData(page).subscribe(new Consumer<List<T>>() {
            @Override
            public void accept(List<T> data) {
                mPage = page;
                // An empty page ends paging. After pages 1 and 2, an empty page 3 sets mPage to 3
                // and stops further loads until initData.
                mHasMore = !data.isEmpty();
                if (page == 1) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
                // Judged on the adapter's whole list, so an empty later page keeps the tip hidden.
                mTvNoData.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                mDataListner.compelete(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mDataListner.error(e);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the running request, so no result reaches the views after detaching.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * The layout of a list: linear or a grid, with the space between items in dp.
     */
    public static class ReclyViewSetting {

        private final Context mContext;
        private final int mSpanCount;
        private final int mSpace;

        private ReclyViewSetting(Context context, int spanCount, int space) {
            mContext = context;
            mSpanCount = spanCount;
            mSpace = space;
        }

        public static ReclyViewSetting createLinearSetting(Context context, int space) {
            // A span count of 0 selects a linear list.
            return new ReclyViewSetting(context, 0, space);
        }

        public static ReclyViewSetting createGridSetting(Context context, int spanCount, int space) {
            return new ReclyViewSetting(context, spanCount, space);
        }

        public void settingRecyclerView(RecyclerView recyclerView) {
            recyclerView.setLayoutManager(mSpanCount > 0 ? new GridLayoutManager(mContext, mSpanCount)
                    : new LinearLayoutManager(mContext));
            final int space = DpUtil.dp2px(mSpace);
            // Each call adds one more decoration on top of any already present.
            if (space > 0) {
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Grids get the gap to the right of and below each item, and lists only
                        // below. createGridSetting(ctx, 3, 8) gives three columns with 8 dp after
                        // and under every cell.
                        outRect.set(0, 0, mSpanCount > 0 ? space : 0, space);
                    }
                });
            }
        }
    }
}
