/*
 * Gives typed access to the four views of the common_view_title layout: the btnBack ImageView, the
 * root RelativeLayout, the titleView TextView and a plain View, viewLine.
 * ActivityQuestionMultiSelectBinding and ActivityQuestionSelectBinding each hold one as the
 * binding of their included title bar. Standalone instances come from inflate or bind, whose short
 * overloads pass DataBindingUtil's default component on.
 */
package com.draveno.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveno.main.R;

public abstract class CommonViewTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout rlCommonTitle;

  @NonNull
  public final TextView titleView;

  /**
   * Because it is typed only as View, callers can change its visibility or size but cannot call
   * widget-specific methods on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * _localFieldCount is 0 from the implementing class, since this binding tracks no observable
   * fields.
   */
  protected CommonViewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RelativeLayout rlCommonTitle, TextView titleView, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.rlCommonTitle = rlCommonTitle;
    this.titleView = titleView;
    this.viewLine = viewLine;
  }

  @NonNull
  public static CommonViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view joins root; with false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonViewTitleBinding>inflateInternal(inflater, R.layout.common_view_title, root, attachToRoot, component);
  }

  @NonNull
  public static CommonViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller must add getRoot() somewhere to show it.
    return ViewDataBinding.<CommonViewTitleBinding>inflateInternal(inflater, R.layout.common_view_title, null, false, component);
  }

  @NonNull
  public static CommonViewTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonViewTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a common_view_title layout for the cast to hold.
    return (CommonViewTitleBinding)bind(component, view, R.layout.common_view_title);
  }
}
