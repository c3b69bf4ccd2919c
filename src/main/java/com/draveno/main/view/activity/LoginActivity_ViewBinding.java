/*
 * Sets LoginActivity's annotated fields to views found by id under a given root, failing through
 * the Utils.findRequired calls when a view is absent. It routes clicks on the register button to
 * toRegister. unbind clears those fields and the click listener, and can run only once.
 */
package com.draveno.main.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.common.custom.MyViewPager;
import com.draveno.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held so unbind can remove the register button's click listener.
   */
  private View view7f0b0216;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so it must run after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'toRegister'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", TextView.class);
    view7f0b0216 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling toRegister.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mBtnRegister = null;
    target.mRecyclerView = null;
    target.mViewPager = null;
    target.mRootView = null;

    view7f0b0216.setOnClickListener(null);
    view7f0b0216 = null;
  }
}
