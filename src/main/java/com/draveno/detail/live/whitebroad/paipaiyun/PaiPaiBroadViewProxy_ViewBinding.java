/*
 * Wires a PaiPaiBroadViewProxy to the views of an inflated whiteboard toolbar layout, using
 * ButterKnife. The constructor looks up each view by id in the given source view and stores it in
 * a field of the target. For nine tool buttons it also attaches a click listener that forwards the
 * click to the matching click method on the target. unbind reverses this: it clears the target's
 * view fields and detaches every listener, and it may run only once per binding.
 */
package com.draveno.detail.live.whitebroad.paipaiyun;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.common.custom.CheckImageView;
import com.draveno.detail.R;

public class PaiPaiBroadViewProxy_ViewBinding implements Unbinder {
  /**
   * The proxy whose fields are filled in. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private PaiPaiBroadViewProxy target;

  /**
   * This and the eight fields below keep each clickable view, so unbind can remove its listener
   * without looking the view up again.
   */
  private View viewToolMove;

  private View viewToolPen;

  private View viewToolRect;

  private View viewToolRound;

  private View viewToolText;

  private View viewToolEraser;

  private View viewToolSetting;

  private View viewToolPoint;

  private View viewToolHand;

  /**
   * The source view must contain every id used here. findRequiredView throws IllegalStateException
   * naming the field if an id is missing, and castView throws if the view is not a CheckImageView.
   */
  public PaiPaiBroadViewProxy_ViewBinding(PaiPaiBroadViewProxy target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because it is needed twice: to cast into the
    // target field and to attach the listener.
    View view;
    target.mVpTools = Utils.findRequiredViewAsType(source, R.id.vp_tools, "field 'mVpTools'", ViewGroup.class);
    // The description string appears only in the exception message, so a missing btn_tool_move
    // reports both the field and the clickMove method it would have fed.
    view = Utils.findRequiredView(source, R.id.btn_tool_move, "field 'mBtnToolMove' and method 'clickMove'");
    target.mBtnToolMove = Utils.castView(view, R.id.btn_tool_move, "field 'mBtnToolMove'", CheckImageView.class);
    viewToolMove = view;
    // DebouncingOnClickListener drops rapid repeat clicks. doClick receives the clicked view and
    // passes it to the target unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMove(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tool_pen, "field 'mBtnToolPen' and method 'clickPen'");
    target.mBtnToolPen = Utils.castView(view, R.id.btn_tool_pen, "field 'mBtnToolPen'", CheckImageView.class);
    viewToolPen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPen(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tool_rect, "field 'mBtnToolRect' and method 'clickRect'");
    target.mBtnToolRect = Utils.castView(view, R.id.btn_tool_rect, "field 'mBtnToolRect'", CheckImageView.class);
    viewToolRect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tool_round, "field 'mBtnToolRound' and method 'clickRound'");
    target.mBtnToolRound = Utils.castView(view, R.id.btn_tool_round, "field 'mBtnToolRound'", CheckImageView.class);
    viewToolRound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRound(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tool_text, "field 'mBtnToolText' and method 'clickText'");
    target.mBtnToolText = Utils.castView(view, R.id.btn_tool_text, "field 'mBtnToolText'", CheckImageView.class);
    viewToolText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tool_eraser, "field 'mBtnToolEraser' and method 'clickEraser'");
    target.mBtnToolEraser = Utils.castView(view, R.id.btn_tool_eraser, "field 'mBtnToolEraser'", CheckImageView.class);
    viewToolEraser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEraser(p0);
      }
    });
    // The progress bar and container get no listener, so no view field is kept for them and unbind
    // only nulls the target's references.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_tool_setting, "field 'mBtnToolSetting' and method 'clickSetting'");
    target.mBtnToolSetting = Utils.castView(view, R.id.btn_tool_setting, "field 'mBtnToolSetting'", CheckImageView.class);
    viewToolSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tool_point, "field 'mBtnToolPoint' and method 'clickPoint'");
    target.mBtnToolPoint = Utils.castView(view, R.id.btn_tool_point, "field 'mBtnToolPoint'", CheckImageView.class);
    viewToolPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPoint(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tool_hand, "field 'mBtnToolHand' and method 'clickHand'");
    target.mBtnToolHand = Utils.castView(view, R.id.btn_tool_hand, "field 'mBtnToolHand'", CheckImageView.class);
    viewToolHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHand(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled.
    PaiPaiBroadViewProxy target = this.target;
    // A second unbind, or one after the target has been cleared, fails fast here instead of
    // hitting null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields keeps the proxy from holding the views after unbinding.
    target.mVpTools = null;
    target.mBtnToolMove = null;
    target.mBtnToolPen = null;
    target.mBtnToolRect = null;
    target.mBtnToolRound = null;
    target.mBtnToolText = null;
    target.mBtnToolEraser = null;
    target.mProgressbar = null;
    target.mContainer = null;
    target.mBtnToolSetting = null;
    target.mBtnToolPoint = null;
    target.mBtnToolHand = null;

    // Each listener is an anonymous class that captures target, so removing it stops the button
    // from keeping the proxy reachable.
    viewToolMove.setOnClickListener(null);
    viewToolMove = null;
    viewToolPen.setOnClickListener(null);
    viewToolPen = null;
    viewToolRect.setOnClickListener(null);
    viewToolRect = null;
    viewToolRound.setOnClickListener(null);
    viewToolRound = null;
    viewToolText.setOnClickListener(null);
    viewToolText = null;
    viewToolEraser.setOnClickListener(null);
    viewToolEraser = null;
    viewToolSetting.setOnClickListener(null);
    viewToolSetting = null;
    viewToolPoint.setOnClickListener(null);
    viewToolPoint = null;
    viewToolHand.setOnClickListener(null);
    viewToolHand = null;
  }
}
