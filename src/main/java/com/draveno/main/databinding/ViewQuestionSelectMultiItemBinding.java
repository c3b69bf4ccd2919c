/*
 * Abstract binding for the multi-select question item layout, exposing its single TextView as
 * tvName. Every static inflate and bind factory resolves to the same layout id. The shorter
 * overloads fill in DataBindingUtil's default component and delegate to the overloads that take a
 * component, which call ViewDataBinding's inflateInternal or bind.
 */
package com.draveno.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveno.main.R;

public abstract class ViewQuestionSelectMultiItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * The subclass supplies the already-mapped TextView, and it is stored once here.
   */
  protected ViewQuestionSelectMultiItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static ViewQuestionSelectMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component is currently set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewQuestionSelectMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root, if given,
    // only supplies layout parameters.
    return ViewDataBinding.<ViewQuestionSelectMultiItemBinding>inflateInternal(inflater, R.layout.view_question_select_multi_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewQuestionSelectMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewQuestionSelectMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ViewQuestionSelectMultiItemBinding>inflateInternal(inflater, R.layout.view_question_select_multi_item, null, false, component);
  }

  public static ViewQuestionSelectMultiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewQuestionSelectMultiItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout, instead of inflating a new one.
    return (ViewQuestionSelectMultiItemBinding)bind(component, view, R.layout.view_question_select_multi_item);
  }
}
