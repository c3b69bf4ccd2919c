/*
 * Exposes the view_exam_question layout. Its fields are not plain views but the bindings of two
 * included layouts, the right answer panel and the stem title. Inflate and bind overloads without
 * a component forward DataBindingUtil's default component to the deprecated overloads, which pass
 * the layout id to inflateInternal or bind. The subclass obtains the two nested bindings from the
 * view tree and hands them to the protected constructor.
 */
package com.draveno.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.R;

public abstract class ViewExamQuestionBinding extends ViewDataBinding {
  /**
   * As a ViewExamRightAnswerPannelBinding, this field reaches the included panel's views, for
   * example viewExamRightAnswerPannel.tvRightAnswer.
   */
  @NonNull
  public final ViewExamRightAnswerPannelBinding viewExamRightAnswerPannel;

  /**
   * Binding of the included view_exam_stem_title layout, which the subclass takes from slot 2 of
   * its bindings array.
   */
  @NonNull
  public final ViewExamStemTitleBinding viewExamStemTitle;

  /**
   * The subclass passes 2 as the local field count, one for each nested binding.
   */
  protected ViewExamQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewExamRightAnswerPannelBinding viewExamRightAnswerPannel,
      ViewExamStemTitleBinding viewExamStemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewExamRightAnswerPannel = viewExamRightAnswerPannel;
    this.viewExamStemTitle = viewExamStemTitle;
  }

  @NonNull
  public static ViewExamQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewExamQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewExamQuestionBinding>inflateInternal(inflater, R.layout.view_exam_question, root, attachToRoot, component);
  }

  @NonNull
  public static ViewExamQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewExamQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewExamQuestionBinding>inflateInternal(inflater, R.layout.view_exam_question, null, false, component);
  }

  public static ViewExamQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewExamQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view to view_exam_question before the result is
    // cast.
    return (ViewExamQuestionBinding)bind(component, view, R.layout.view_exam_question);
  }
}
