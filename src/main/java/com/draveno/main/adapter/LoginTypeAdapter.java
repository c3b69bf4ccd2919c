/*
 * Shows one tappable icon per login type in a RecyclerView. Each row is a bare ImageView built in
 * code, and a tap reports the MobBean and its position to the listener.
 */
package com.draveno.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.common.interfaces.OnItemClickListener;
import com.draveno.common.mob.MobBean;
import com.draveno.common.utils.DpUtil;

import java.util.List;

/**
 * The icons of the third-party login types.
 */
public class LoginTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<MobBean> mList;
    private OnItemClickListener<MobBean> mOnItemClickListener;

    public LoginTypeAdapter(Context context, List<MobBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener<MobBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each icon is 40dp square with 15dp margins on both sides, so neighbouring icons sit 30dp
        // apart.
        ImageView imageView = new ImageView(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(DpUtil.dp2px(40), DpUtil.dp2px(40));
        params.setMargins(DpUtil.dp2px(15), 0, DpUtil.dp2px(15), 0);
        imageView.setLayoutParams(params);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MobBean bean = mList.get(position);
        ((ImageView) holder.itemView).setImageResource(bean.getIcon());
        // A listener must be set before any icon is tapped. The position is the one captured at
        // bind time.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(bean, position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
