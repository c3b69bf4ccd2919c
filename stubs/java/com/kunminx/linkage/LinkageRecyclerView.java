// Stand-in for Linkage-RecyclerView (com.kunminx.linkage), not served by Maven Central here: group titles on the left,
// the grouped items (a header per group, a footer after the last) on the right, each list following the other.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LinkageRecyclerView extends RelativeLayout {

    private static final int HEADER = 1;
    private static final int ITEM = 2;
    private static final int FOOTER = 3;
    private final RecyclerView mRvPrimary;
    private final RecyclerView mRvSecondary;
    private final List<String> mGroups = new ArrayList<>();
    private final List<Integer> mHeaderPositions = new ArrayList<>();
    private List<? extends BaseGroupedItem> mItems;
    private BaseGroupedItem mFooter;
    private int mSelected;

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout layout = new LinearLayout(context);
        mRvPrimary = new RecyclerView(context);
        mRvSecondary = new RecyclerView(context);
        layout.addView(mRvPrimary, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        layout.addView(mRvSecondary, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRvPrimary.setLayoutManager(new LinearLayoutManager(context));
        mRvSecondary.setLayoutManager(new LinearLayoutManager(context));
    }

    public void init(List<? extends BaseGroupedItem> items, final ILinkagePrimaryAdapterConfig primaryConfig,
                     final ILinkageSecondaryAdapterConfig secondaryConfig) {
        mItems = items;
        mGroups.clear();
        mHeaderPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                mGroups.add(items.get(i).header);
                mHeaderPositions.add(i);
            }
        }
        mFooter = new BaseGroupedItem(new BaseGroupedItem.ItemInfo(null, mGroups.isEmpty() ? null : mGroups.get(mGroups.size() - 1))) {
        };
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        mRvPrimary.setAdapter(new RecyclerView.Adapter<LinkagePrimaryViewHolder>() {
            @NonNull
            @Override
            public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getContext()).inflate(primaryConfig.getLayoutId(), parent, false);
                final LinkagePrimaryViewHolder holder = new LinkagePrimaryViewHolder(view, primaryConfig.getGroupTitleViewId(), primaryConfig.getRootViewId());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        select(position);
                        ((LinearLayoutManager) mRvSecondary.getLayoutManager()).scrollToPositionWithOffset(mHeaderPositions.get(position), 0);
                        primaryConfig.onItemClick(holder, v, mGroups.get(position));
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull LinkagePrimaryViewHolder holder, int position) {
                primaryConfig.onBindViewHolder(holder, position == mSelected, mGroups.get(position));
            }

            @Override
            public int getItemCount() {
                return mGroups.size();
            }
        });
        mRvSecondary.setAdapter(new RecyclerView.Adapter<LinkageSecondaryViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return position == mItems.size() ? FOOTER : mItems.get(position).isHeader ? HEADER : ITEM;
            }

            @NonNull
            @Override
            public LinkageSecondaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Only the linear layout is used here. This stub never calls
                // getSpanCountOfGridMode or getHeaderTextViewId. The library, by contrast, can
                // switch the right list to a grid and keeps the current group's header pinned at
                // its top.
                int layout = viewType == HEADER ? secondaryConfig.getHeaderLayoutId()
                        : viewType == FOOTER ? secondaryConfig.getFooterLayoutId() : secondaryConfig.getLinearLayoutId();
                View view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
                return viewType == HEADER ? new LinkageSecondaryHeaderViewHolder(view)
                        : viewType == FOOTER ? new LinkageSecondaryFooterViewHolder(view) : new LinkageSecondaryViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull LinkageSecondaryViewHolder holder, int position) {
                if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                    secondaryConfig.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, mItems.get(position));
                } else if (holder instanceof LinkageSecondaryFooterViewHolder) {
                    secondaryConfig.onBindFooterViewHolder((LinkageSecondaryFooterViewHolder) holder, mFooter);
                } else {
                    secondaryConfig.onBindViewHolder(holder, mItems.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return mItems.size() + (secondaryConfig.getFooterLayoutId() == 0 ? 0 : 1);
            }
        });
        mRvSecondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (first >= 0 && first < mItems.size()) {
                    BaseGroupedItem item = mItems.get(first);
                    select(mGroups.indexOf(item.isHeader ? item.header : item.info.getGroup()));
                }
            }
        });
    }

    private void select(int position) {
        if (position >= 0 && position != mSelected) {
            mSelected = position;
            mRvPrimary.getAdapter().notifyDataSetChanged();
        }
    }
}
