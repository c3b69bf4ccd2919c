/*
 * Exposes nine views of the view_exam_right_answer_pannel layout: one ImageView, three TextViews,
 * three LinearLayouts and two FrameLayouts. Each is final and set once by the protected
 * constructor. The overloads without a component forward DataBindingUtil's default component to
 * the deprecated ones, which pass the layout id to inflateInternal or bind.
 * ViewExamQuestionBindingImpl holds one of these bindings as a nested binding for its included
 * panel and drives its invalidation and execution.
 */
package com.draveno.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.R;

public abstract class ViewExamRightAnswerPannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAnswerThumb;

  @NonNull
  public final TextView tvAnalyzing;

  @NonNull
  public final TextView tvDianping;

  @NonNull
  public final TextView tvRightAnswer;

  /**
   * This field holds a LinearLayout even though its name starts with tv, and tvTagDianping below
   * does as well. Only LinearLayout methods are available on either.
   */
  @NonNull
  public final LinearLayout tvTagAnalyzing;

  @NonNull
  public final LinearLayout tvTagDianping;

  @NonNull
  public final FrameLayout vpAnswerContainer;

  @NonNull
  public final FrameLayout vpDianpingAudioContainer;

  @NonNull
  public final LinearLayout vpExplain;

  /**
   * Arguments are matched by position, and several share a type: three TextViews and three
   * LinearLayouts. A call with two of them swapped still compiles but binds the wrong views.
   */
  protected ViewExamRightAnswerPannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAnswerThumb, TextView tvAnalyzing, TextView tvDianping,
      TextView tvRightAnswer, LinearLayout tvTagAnalyzing, LinearLayout tvTagDianping,
      FrameLayout vpAnswerContainer, FrameLayout vpDianpingAudioContainer,
      LinearLayout vpExplain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAnswerThumb = imgAnswerThumb;
    this.tvAnalyzing = tvAnalyzing;
    this.tvDianping = tvDianping;
    this.tvRightAnswer = tvRightAnswer;
    this.tvTagAnalyzing = tvTagAnalyzing;
    this.tvTagDianping = tvTagDianping;
    this.vpAnswerContainer = vpAnswerContainer;
    this.vpDianpingAudioContainer = vpDianpingAudioContainer;
    this.vpExplain = vpExplain;
  }

  @NonNull
  public static ViewExamRightAnswerPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewExamRightAnswerPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the panel is added to the given parent. With false the parent only
    // supplies layout parameters for the panel's root.
    return ViewDataBinding.<ViewExamRightAnswerPannelBinding>inflateInternal(inflater, R.layout.view_exam_right_answer_pannel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewExamRightAnswerPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewExamRightAnswerPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewExamRightAnswerPannelBinding>inflateInternal(inflater, R.layout.view_exam_right_answer_pannel, null, false, component);
  }

  /**
   * For a panel view inflated by other means, for example directly through LayoutInflater. The
   * inflate methods already return a binding and need no bind call.
   */
  public static ViewExamRightAnswerPannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewExamRightAnswerPannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library match the view to this panel layout before the result is
    // cast.
    return (ViewExamRightAnswerPannelBinding)bind(component, view, R.layout.view_exam_right_answer_pannel);
  }
}
