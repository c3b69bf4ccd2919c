/*
 * Holds the views of the view_common_title layout: two TextViews and the FrameLayout at the
 * layout's top. Static inflate overloads and bind either create the binding or attach it to an
 * existing view. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated versions, which pass the layout id to inflateInternal or to
 * ViewDataBinding's bind. The subclass resolves the views and passes them to the protected
 * constructor.
 */
package com.draveno.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.R;

public abstract class ViewCommonTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvRightTitle;

  /**
   * vpTab is the root FrameLayout of the layout, not a child view. The subclass fills it from slot
   * 0, the root slot.
   */
  @NonNull
  public final FrameLayout vpTab;

  /**
   * All three fields are final and assigned only here, so a binding always refers to the views it
   * was built with.
   */
  protected ViewCommonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView tvRightTitle, FrameLayout vpTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.tvRightTitle = tvRightTitle;
    this.vpTab = vpTab;
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCommonTitleBinding>inflateInternal(inflater, R.layout.view_common_title, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters declared on the root element are not applied until the
    // caller adds the view to a container.
    return ViewDataBinding.<ViewCommonTitleBinding>inflateInternal(inflater, R.layout.view_common_title, null, false, component);
  }

  public static ViewCommonTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommonTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check that the view matches view_common_title before the
    // result is cast.
    return (ViewCommonTitleBinding)bind(component, view, R.layout.view_common_title);
  }
}
