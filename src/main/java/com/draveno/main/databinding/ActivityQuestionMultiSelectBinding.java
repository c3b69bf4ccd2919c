/*
 * Gives typed, non-null references to the views of the activity_question_multi_select layout, with
 * the nested title bar exposed as its own CommonViewTitleBinding. inflate builds the layout and
 * bind wraps a view already built from it. Each overload without a component argument passes
 * DataBindingUtil's default component to the deprecated overload that does the work.
 */
package com.draveno.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.main.R;

public abstract class ActivityQuestionMultiSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final FrameLayout seachContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the included title bar's binding, not a View, so its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final CommonViewTitleBinding viewCommonTitle;

  /**
   * _localFieldCount is how many observable fields ViewDataBinding tracks; the implementing class
   * passes 1, for the included title binding.
   */
  protected ActivityQuestionMultiSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContainer, RecyclerView rvQuestion,
      FrameLayout seachContainer, TextView tvTitle, CommonViewTitleBinding viewCommonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.rvQuestion = rvQuestion;
    this.seachContainer = seachContainer;
    this.tvTitle = tvTitle;
    this.viewCommonTitle = viewCommonTitle;
  }

  @NonNull
  public static ActivityQuestionMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionMultiSelectBinding>inflateInternal(inflater, R.layout.activity_question_multi_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityQuestionMultiSelectBinding>inflateInternal(inflater, R.layout.activity_question_multi_select, null, false, component);
  }

  @NonNull
  public static ActivityQuestionMultiSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionMultiSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an activity_question_multi_select layout.
    return (ActivityQuestionMultiSelectBinding)bind(component, view, R.layout.activity_question_multi_select);
  }
}
