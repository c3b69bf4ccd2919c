/*
 * Gives typed access to the activity_brush_question layout. The fields hold its views, including
 * the nested binding of the included title layout. The static inflate and bind methods create an
 * instance through ViewDataBinding. A concrete subclass looks the views up and passes them to the
 * constructor.
 */
package com.draveno.homework.databinding;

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

import com.draveno.common.custom.DrawableTextView;
import com.draveno.homework.R;

public abstract class ActivityBrushQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddWrong;

  @NonNull
  public final DrawableTextView btnCollect;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvErrorCount;

  @NonNull
  public final TextView tvRightCount;

  /**
   * Holds a binding of its own rather than a plain view, so its views are reached through it. The
   * subclass registers it as a child so rebinds and the lifecycle owner reach it.
   */
  @NonNull
  public final ViewTitleExamBinding viewTitleExam;

  @NonNull
  public final LinearLayout vpBottomTools;

  @NonNull
  public final FrameLayout vpQuestionContainer;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks. The views arrive
   * already looked up and must be passed in exactly this parameter order.
   */
  protected ActivityBrushQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddWrong, DrawableTextView btnCollect, FrameLayout container, TextView tvErrorCount, TextView tvRightCount, ViewTitleExamBinding viewTitleExam, LinearLayout vpBottomTools, FrameLayout vpQuestionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddWrong = btnAddWrong;
    this.btnCollect = btnCollect;
    this.container = container;
    this.tvErrorCount = tvErrorCount;
    this.tvRightCount = tvRightCount;
    this.viewTitleExam = viewTitleExam;
    this.vpBottomTools = vpBottomTools;
    this.vpQuestionContainer = vpQuestionContainer;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout params and
   * the returned layout is not added to it.
   */
  @NonNull
  public static ActivityBrushQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBrushQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBrushQuestionBinding>inflateInternal(inflater, R.layout.activity_brush_question, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root cannot be resolved
   * against a parent.
   */
  @NonNull
  public static ActivityBrushQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBrushQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBrushQuestionBinding>inflateInternal(inflater, R.layout.activity_brush_question, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_brush_question, and fails for a view from any
   * other layout.
   */
  public static ActivityBrushQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrushQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBrushQuestionBinding)bind(component, view, R.layout.activity_brush_question);
  }
}
