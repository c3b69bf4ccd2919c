/*
 * Gives typed access to the activity_exam_detail layout: a thumbnail, title and introduction text,
 * a RecyclerView, a pooled list view and a commit button. The static inflate and bind methods
 * build an instance through ViewDataBinding. A concrete subclass looks the views up and passes
 * them to the constructor in parameter order.
 */
package com.draveno.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.homework.R;
import com.draveno.inside.widet.linear.PoolLinearListView;

public abstract class ActivityExamDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final ImageView imgThumb;

  /**
   * Typed as the PoolLinearListView class from the inside module, so callers can use its own
   * methods without a cast.
   */
  @NonNull
  public final PoolLinearListView listView;

  @NonNull
  public final RecyclerView reclyViewTest;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already looked up. Two parameters are TextViews, so passing them in the wrong
   * order would still compile and would swap the views.
   */
  protected ActivityExamDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCommit, ImageView imgThumb, PoolLinearListView listView, RecyclerView reclyViewTest, TextView tvIntroduce, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.imgThumb = imgThumb;
    this.listView = listView;
    this.reclyViewTest = reclyViewTest;
    this.tvIntroduce = tvIntroduce;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the returned layout is not
   * added to it.
   */
  @NonNull
  public static ActivityExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExamDetailBinding>inflateInternal(inflater, R.layout.activity_exam_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root cannot be resolved
   * against a parent.
   */
  @NonNull
  public static ActivityExamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExamDetailBinding>inflateInternal(inflater, R.layout.activity_exam_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_exam_detail, and fails for a view from any other
   * layout.
   */
  public static ActivityExamDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExamDetailBinding)bind(component, view, R.layout.activity_exam_detail);
  }
}
