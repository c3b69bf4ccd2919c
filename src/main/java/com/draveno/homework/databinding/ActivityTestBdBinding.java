/*
 * Gives typed access to the two views of the activity_test_bd layout, a LinearLayout and a
 * TextView, and provides the static methods that create the binding. Each inflate overload without
 * a component argument passes DataBindingUtil's default component to the deprecated overload that
 * takes one. That overload calls ViewDataBinding.inflateInternal with the layout id. bind follows
 * the same pattern for a view that is already inflated, and the concrete subclass fills the two
 * fields from the view tree.
 */
package com.draveno.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.R;

public abstract class ActivityTestBdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvText;

  /**
   * Protected, so only a subclass can build the binding. The subclass passes the views it resolved
   * from the layout, and both final fields are set once here.
   */
  protected ActivityTestBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.tvText = tvText;
  }

  @NonNull
  public static ActivityTestBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBdBinding>inflateInternal(inflater, R.layout.activity_test_bd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that has no parent yet. The caller
    // must add it to a container or set it as the content view.
    return ViewDataBinding.<ActivityTestBdBinding>inflateInternal(inflater, R.layout.activity_test_bd, null, false, component);
  }

  public static ActivityTestBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTestBdBinding)bind(component, view, R.layout.activity_test_bd);
  }
}
