/*
 * Declares the typed view fields for the view_title_exam layout, including a DrawableTextView and
 * a ConstraintLayout, plus static ways to obtain them. The inflate overloads all reach
 * inflateInternal with the view_title_exam id, and those without a component use
 * DataBindingUtil.getDefaultComponent(). bind instead wraps a view tree already inflated from this
 * layout. The fields are final, so a binding keeps the same view objects for its whole life.
 */
package com.draveno.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveno.common.custom.DrawableTextView;
import com.draveno.homework.R;

public abstract class ViewTitleExamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnQuestionNum;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final DrawableTextView tvCurrentNum;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final ConstraintLayout vpTab;

  /**
   * A subclass constructor must pass the six views in this parameter order. Swapping two views of
   * the same type, such as titleView and tvTotalNum, would still compile but bind the wrong views.
   */
  protected ViewTitleExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, LinearLayout btnQuestionNum, TextView titleView,
      DrawableTextView tvCurrentNum, TextView tvTotalNum, ConstraintLayout vpTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnQuestionNum = btnQuestionNum;
    this.titleView = titleView;
    this.tvCurrentNum = tvCurrentNum;
    this.tvTotalNum = tvTotalNum;
    this.vpTab = vpTab;
  }

  @NonNull
  public static ViewTitleExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent; false only uses parent for the root's layout
    // params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTitleExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewTitleExamBinding>inflateInternal(inflater, R.layout.view_title_exam, parent, attachToParent, component);
  }

  @NonNull
  public static ViewTitleExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTitleExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewTitleExamBinding>inflateInternal(inflater, R.layout.view_title_exam, null, false, component);
  }

  public static ViewTitleExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTitleExamBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view_title_exam tree, because the layout id selects which binding
    // is built.
    return (ViewTitleExamBinding)bind(component, view, R.layout.view_title_exam);
  }
}
