/*
 * Creates the whiteboard in code inside the container, hides the progress bar and starts on the
 * pen. Each click handler calls select, which checks only the given tool among the tool bar's
 * children and sets the matching whiteboard appliance; clickSetting shows or hides the bar itself.
 */
package com.draveno.detail.live.whitebroad.paipaiyun;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.draveno.common.custom.CheckImageView;
import com.draveno.common.proxy.RxViewProxy;
import com.draveno.detail.R;
import com.herewhite.sdk.WhiteboardView;

/**
 * The whiteboard with its tool bar: one tool is chosen at a time; the setting button shows or
 * hides the tools.
 */
public class PaiPaiBroadViewProxy extends RxViewProxy {

    ViewGroup mVpTools;
    CheckImageView mBtnToolMove;
    CheckImageView mBtnToolPen;
    CheckImageView mBtnToolRect;
    CheckImageView mBtnToolRound;
    CheckImageView mBtnToolText;
    CheckImageView mBtnToolEraser;
    CheckImageView mBtnToolSetting;
    CheckImageView mBtnToolPoint;
    CheckImageView mBtnToolHand;
    ProgressBar mProgressbar;
    /**
     * initView uses these without assigning them here, so they must already be set when it runs.
     */
    FrameLayout mContainer;
    private WhiteboardView mWhiteboardView;

    @Override
    public int getLayoutId() {
        return R.layout.view_paipai_broad;
    }

    @Override
    protected void initView(ViewGroup contentView) {
        super.initView(contentView);
        // Made in code with a null attribute set, then added to the container.
        mWhiteboardView = new WhiteboardView(getActivity(), null);
        mContainer.addView(mWhiteboardView);
        mProgressbar.setVisibility(View.GONE);
        select(mBtnToolPen, "pencil");
    }

    private void select(CheckImageView tool, String appliance) {
        // Every child of the tool bar is cast to CheckImageView, so the bar must hold only those
        // views.
        for (int i = 0; i < mVpTools.getChildCount(); i++) {
            ((CheckImageView) mVpTools.getChildAt(i)).setChecked(mVpTools.getChildAt(i) == tool);
        }
        mWhiteboardView.setAppliance(appliance);
    }

    void clickMove(View v) {
        select(mBtnToolMove, "selector");
    }

    void clickPen(View v) {
        select(mBtnToolPen, "pencil");
    }

    void clickRect(View v) {
        select(mBtnToolRect, "rectangle");
    }

    void clickRound(View v) {
        select(mBtnToolRound, "ellipse");
    }

    void clickText(View v) {
        select(mBtnToolText, "text");
    }

    void clickEraser(View v) {
        select(mBtnToolEraser, "eraser");
    }

    void clickPoint(View v) {
        select(mBtnToolPoint, "laserPointer");
    }

    void clickHand(View v) {
        select(mBtnToolHand, "hand");
    }

    void clickSetting(View v) {
        // Toggles on the current visibility: a hidden or invisible bar is shown, a shown one
        // becomes gone, and the setting button's check follows.
        boolean show = mVpTools.getVisibility() != View.VISIBLE;
        mVpTools.setVisibility(show ? View.VISIBLE : View.GONE);
        mBtnToolSetting.setChecked(show);
    }
}
