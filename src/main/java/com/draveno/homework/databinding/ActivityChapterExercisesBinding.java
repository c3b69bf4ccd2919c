/*
 * Gives typed access to the activity_chapter_exercises layout: its RecyclerView and its root
 * LinearLayout. The static inflate and bind methods build an instance through ViewDataBinding. A
 * concrete subclass looks the views up and passes them to the constructor.
 */
package com.draveno.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.homework.R;

public abstract class ActivityChapterExercisesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass fills this from slot 0, the layout's root view.
   */
  @NonNull
  public final LinearLayout viewContainer;

  /**
   * The views arrive already looked up, so a subclass must pass them in this parameter order.
   */
  protected ActivityChapterExercisesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewContainer = viewContainer;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the returned layout is not
   * added to it.
   */
  @NonNull
  public static ActivityChapterExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChapterExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChapterExercisesBinding>inflateInternal(inflater, R.layout.activity_chapter_exercises, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root cannot be resolved
   * against a parent.
   */
  @NonNull
  public static ActivityChapterExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChapterExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChapterExercisesBinding>inflateInternal(inflater, R.layout.activity_chapter_exercises, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_chapter_exercises, and fails for a view from any
   * other layout.
   */
  public static ActivityChapterExercisesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChapterExercisesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChapterExercisesBinding)bind(component, view, R.layout.activity_chapter_exercises);
  }
}
