/*
 * Adapts the image picker's ImageLoader to the app's ImgLoader, so thumbnails and previews both go
 * through ImgLoader.display using the view's own context.
 */
package com.draveno.im.business;

import android.widget.ImageView;

import com.lcw.library.imagepicker.utils.ImageLoader;
import com.draveno.common.glide.ImgLoader;

/**
 * 图片加载
 */

public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        ImgLoader.display(imageView.getContext(), imagePath, imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        ImgLoader.display(imageView.getContext(), imagePath, imageView);
    }

    /**
     * Left empty, so this call clears no cache.
     */
    @Override
    public void clearMemoryCache() {
    }
}
