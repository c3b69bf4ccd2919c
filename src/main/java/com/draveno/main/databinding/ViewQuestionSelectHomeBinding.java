/*
 * Gives typed, non-null access to the views of view_question_select_home: three LinearLayouts
 * (llMain is the root), a RelativeLayout, a RecyclerView, three TextViews and an included title
 * bar. inflate builds the layout and bind wraps an existing root. The overloads lacking a
 * component argument pass DataBindingUtil's default component to the deprecated ones. The title
 * bar binding type is imported from com.draveno.homework.databinding, so this module needs that
 * one to compile.
 */
package com.draveno.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.homework.databinding.ViewCommonTitleBinding;
import com.draveno.main.R;

public abstract class ViewQuestionSelectHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llQuestionErrorNum;

  @NonNull
  public final LinearLayout llQuestionFavNum;

  @NonNull
  public final RelativeLayout rlQuestionSwitch;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvCollectionNum;

  @NonNull
  public final TextView tvErrNum;

  @NonNull
  public final TextView tvQuestionTitle;

  /**
   * This is com.draveno.homework's ViewCommonTitleBinding, not this package's
   * CommonViewTitleBinding. Its layout must stay in that module.
   */
  @NonNull
  public final ViewCommonTitleBinding viewTitle;

  /**
   * Parameters follow alphabetical field order, not the slot order; the implementing class casts
   * each one from its own slot.
   */
  protected ViewQuestionSelectHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llMain, LinearLayout llQuestionErrorNum,
      LinearLayout llQuestionFavNum, RelativeLayout rlQuestionSwitch, RecyclerView rvQuestion,
      TextView tvCollectionNum, TextView tvErrNum, TextView tvQuestionTitle,
      ViewCommonTitleBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMain = llMain;
    this.llQuestionErrorNum = llQuestionErrorNum;
    this.llQuestionFavNum = llQuestionFavNum;
    this.rlQuestionSwitch = rlQuestionSwitch;
    this.rvQuestion = rvQuestion;
    this.tvCollectionNum = tvCollectionNum;
    this.tvErrNum = tvErrNum;
    this.tvQuestionTitle = tvQuestionTitle;
    this.viewTitle = viewTitle;
  }

  @NonNull
  public static ViewQuestionSelectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, only layout parameters are
    // taken from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewQuestionSelectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewQuestionSelectHomeBinding>inflateInternal(inflater, R.layout.view_question_select_home, root, attachToRoot, component);
  }

  @NonNull
  public static ViewQuestionSelectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewQuestionSelectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree without a parent, leaving the caller to add getRoot().
    return ViewDataBinding.<ViewQuestionSelectHomeBinding>inflateInternal(inflater, R.layout.view_question_select_home, null, false, component);
  }

  @NonNull
  public static ViewQuestionSelectHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewQuestionSelectHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for the root of a view_question_select_home layout.
    return (ViewQuestionSelectHomeBinding)bind(component, view, R.layout.view_question_select_home);
  }
}
