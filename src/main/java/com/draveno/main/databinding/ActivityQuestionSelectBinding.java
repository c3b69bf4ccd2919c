/*
 * Holds non-null references to the views of the activity_question_select layout: a
 * LinkageRecyclerView, the root LinearLayout, a FrameLayout and the included title bar as a
 * CommonViewTitleBinding. inflate builds the layout and bind wraps an existing one. Each overload
 * without a component argument forwards DataBindingUtil's default component to its deprecated
 * counterpart.
 */
package com.draveno.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kunminx.linkage.LinkageRecyclerView;
import com.draveno.main.R;

public abstract class ActivityQuestionSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinkageRecyclerView linkage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FrameLayout seachContainer;

  /**
   * This is the included title bar's binding, not a View; its views are reached through its own
   * fields.
   */
  @NonNull
  public final CommonViewTitleBinding viewCommonTitle;

  /**
   * _localFieldCount is the number of observable fields ViewDataBinding tracks; the implementing
   * class passes 1.
   */
  protected ActivityQuestionSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinkageRecyclerView linkage, LinearLayout llContainer,
      FrameLayout seachContainer, CommonViewTitleBinding viewCommonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkage = linkage;
    this.llContainer = llContainer;
    this.seachContainer = seachContainer;
    this.viewCommonTitle = viewCommonTitle;
  }

  @NonNull
  public static ActivityQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the result is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionSelectBinding>inflateInternal(inflater, R.layout.activity_question_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityQuestionSelectBinding>inflateInternal(inflater, R.layout.activity_question_select, null, false, component);
  }

  @NonNull
  public static ActivityQuestionSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an activity_question_select layout.
    return (ActivityQuestionSelectBinding)bind(component, view, R.layout.activity_question_select);
  }
}
