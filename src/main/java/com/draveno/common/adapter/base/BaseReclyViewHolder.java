/*
 * Adds chainable image setters to BaseViewHolder. One loads a URL through ImgLoader with the row's
 * context, and the other sets a drawable resource. Both look the view up by id and return the
 * holder.
 */
package com.draveno.common.adapter.base;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.draveno.common.glide.ImgLoader;

public class BaseReclyViewHolder extends BaseViewHolder {

    public BaseReclyViewHolder(View view) {
        super(view);
    }

    public BaseReclyViewHolder setImageUrl(String url, int viewId) {
        ImageView imageView = getView(viewId);
        ImgLoader.display(itemView.getContext(), url, imageView);
        return this;
    }

    public BaseReclyViewHolder setImageResouceId(int resId, int viewId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }
}
