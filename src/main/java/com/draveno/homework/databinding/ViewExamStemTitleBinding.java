/*
 * Declares the typed view fields for the view_exam_stem_title layout and the static factories that
 * create them. Every inflate overload ends in inflateInternal with that layout id, and the ones
 * without a component argument pass DataBindingUtil.getDefaultComponent(). bind instead wraps a
 * view that already holds the layout. The fields are filled once by a subclass constructor and are
 * never reassigned.
 */
package com.draveno.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.R;

public abstract class ViewExamStemTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final ImageView imgVideoThumb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vpAudioContainer;

  @NonNull
  public final FrameLayout vpVideoContainer;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The five views arrive
   * in a fixed order that subclasses must keep.
   */
  protected ViewExamStemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgThumb, ImageView imgVideoThumb, TextView tvTitle, FrameLayout vpAudioContainer,
      FrameLayout vpVideoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgThumb = imgThumb;
    this.imgVideoThumb = imgVideoThumb;
    this.tvTitle = tvTitle;
    this.vpAudioContainer = vpAudioContainer;
    this.vpVideoContainer = vpVideoContainer;
  }

  @NonNull
  public static ViewExamStemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root. With attachToParent true, the root is also added
    // to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewExamStemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewExamStemTitleBinding>inflateInternal(inflater, R.layout.view_exam_stem_title, parent, attachToParent, component);
  }

  @NonNull
  public static ViewExamStemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the returned root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewExamStemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewExamStemTitleBinding>inflateInternal(inflater, R.layout.view_exam_stem_title, null, false, component);
  }

  public static ViewExamStemTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewExamStemTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the cast relies on that
    // id.
    return (ViewExamStemTitleBinding)bind(component, view, R.layout.view_exam_stem_title);
  }
}
