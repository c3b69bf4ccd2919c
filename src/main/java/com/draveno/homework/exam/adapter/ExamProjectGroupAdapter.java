/*
 * Shows each ExamGroupBean as a title above a nested list of its ProjectBean rows. For every group
 * row, convert builds a fresh inner ViewGroupLayoutBaseAdapter. That adapter fills its rows
 * through the shared ProjectAdapterHelper and is handed to the row's PoolLinearListView. The
 * course click listener is read each time a group row is converted, so it has to be set before the
 * rows bind if it is to reach them.
 */
package com.draveno.homework.exam.adapter;

import android.view.View;
import android.widget.TextView;

import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.detail.adapter.ProjectAdapterHelper;
import com.draveno.homework.R;
import com.draveno.homework.exam.bean.ExamGroupBean;
import com.draveno.inside.bean.ProjectBean;
import com.draveno.inside.widet.linear.PoolLinearListView;
import com.draveno.inside.widet.linear.ViewGroupLayoutBaseAdapter;

import java.util.List;

/**
 * Course groups of an exam: a title over the group's course rows, whose clicks go to one listener.
 */
public class ExamProjectGroupAdapter extends ViewGroupLayoutBaseAdapter<ExamGroupBean> {

    /**
     * One helper fills the course rows of every group, each row wrapped in a new
     * BaseReclyViewHolder.
     */
    private final ProjectAdapterHelper mHelper = new ProjectAdapterHelper();
    private OnItemClickListener<ProjectBean> mOnItemProjectClickListner;

    public ExamProjectGroupAdapter(List<ExamGroupBean> data) {
        super(data);
    }

    public void setOnItemProjectClickListner(OnItemClickListener<ProjectBean> onItemProjectClickListner) {
        mOnItemProjectClickListner = onItemProjectClickListner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_exam_group;
    }

    @Override
    public void convert(View view, ExamGroupBean item) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        // A new inner adapter is made per conversion, so a reused group view always gets its own
        // group's courses.
        ViewGroupLayoutBaseAdapter<ProjectBean> adapter = new ViewGroupLayoutBaseAdapter<ProjectBean>(item.getData()) {
            @Override
            public int getLayoutId() {
                return R.layout.item_project;
            }

            @Override
            public void convert(View view, ProjectBean item) {
                mHelper.convert(new BaseReclyViewHolder(view), item);
            }
        };
        // The listener is read at convert time: one set later reaches only groups converted after
        // that.
        adapter.setOnItemClickListener(mOnItemProjectClickListner);
        ((PoolLinearListView) view.findViewById(R.id.list_view)).setAdapter(adapter);
    }
}
