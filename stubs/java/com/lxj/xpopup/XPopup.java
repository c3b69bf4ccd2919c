// Stand-in for XPopup (not served): builds a popup with the options the app sets.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {

        private boolean mDismissOnTouchOutside = true;
        private boolean mDismissOnBackPressed = true;
        private int mMaxWidth;
        private int mMaxHeight;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            mDismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            mDismissOnBackPressed = dismiss;
            return this;
        }

        /**
         * Ignored in this stub, so a dismissed popup keeps its content and show() reuses it;
         * XPopup destroys it on dismiss when true.
         */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            mMaxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            mMaxHeight = maxHeight;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(mDismissOnTouchOutside, mDismissOnBackPressed, mMaxWidth, mMaxHeight);
            return popupView;
        }
    }
}
