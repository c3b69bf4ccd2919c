/*
 * Data binding for the view_question_select_home_item layout, exposing its icon and two text views
 * as fields. The inflate overloads create a new view tree, while bind wraps a tree that already
 * exists. Overloads without a component pass DataBindingUtil's default component; the deprecated
 * ones take the component explicitly.
 */
package com.draveno.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveno.main.R;

public abstract class ViewQuestionSelectHomeItemBinding extends ViewDataBinding {
  /**
   * These view fields are final, set once in the constructor, and never null.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  protected ViewQuestionSelectHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvContent, TextView tvName) {
    // The base class receives the component, the root view and the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @NonNull
  public static ViewQuestionSelectHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component through to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewQuestionSelectHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. attachToRoot decides whether the new view is also added to
    // root.
    return ViewDataBinding.<ViewQuestionSelectHomeItemBinding>inflateInternal(inflater, R.layout.view_question_select_home_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewQuestionSelectHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. There is no parent here, so the root's layout params
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewQuestionSelectHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and without attaching, so the caller must add the view itself.
    return ViewDataBinding.<ViewQuestionSelectHomeItemBinding>inflateInternal(inflater, R.layout.view_question_select_home_item, null, false, component);
  }

  public static ViewQuestionSelectHomeItemBinding bind(@NonNull View view) {
    // Delegates to the component form with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewQuestionSelectHomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one, then casts
    // the result to this binding type.
    return (ViewQuestionSelectHomeItemBinding)bind(component, view, R.layout.view_question_select_home_item);
  }
}
