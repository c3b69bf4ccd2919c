// Stand-in for XPopup (not served): a popup whose content, getImplLayoutId(), sits in the centre.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    @Override
    protected void initPopupContent() {
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        LayoutParams params = new LayoutParams(content.getLayoutParams());
        params.gravity = Gravity.CENTER;
        // A positive maxWidth sets the exact width here, even for narrower content; XPopup only
        // caps the width at it.
        if (mMaxWidth > 0) {
            params.width = mMaxWidth;
        }
        if (mMaxHeight > 0 && params.height > mMaxHeight) {
            params.height = mMaxHeight;
        }
        content.setClickable(true);
        addView(content, params);
    }
}
