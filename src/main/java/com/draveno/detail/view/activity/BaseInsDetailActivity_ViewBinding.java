/*
 * Puts the five views of a BaseInsDetailActivity into its fields and later clears them again. The
 * one-argument constructor searches under the window's decor view, and the two-argument one
 * searches under any root it is given. unbind may follow either constructor at most once.
 */
package com.draveno.detail.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.detail.R;

public class BaseInsDetailActivity_ViewBinding implements Unbinder {
  private BaseInsDetailActivity target;

  /**
   * Searches the decor view, so the activity's content view must already be set, or the required
   * lookups throw.
   */
  public BaseInsDetailActivity_ViewBinding(BaseInsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseInsDetailActivity_ViewBinding(BaseInsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'mImgThumb'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mVpBottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'mVpBottom'", ViewGroup.class);
    target.mVpVip = Utils.findRequiredViewAsType(source, R.id.vp_vip, "field 'mVpVip'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail on the check above instead of
    // running again.
    this.target = null;

    target.mImgThumb = null;
    target.mTvTitle = null;
    target.mTvInfo = null;
    target.mVpBottom = null;
    target.mVpVip = null;
  }
}
