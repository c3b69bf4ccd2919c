/*
 * Exposes the views of the activity_type_test layout as final fields: six RelativeLayout rows, six
 * TextViews whose names pair each one with a row, and the root LinearLayout. Bindings are created
 * through the static inflate and bind methods. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated ones, which call
 * inflateInternal or bind with the layout id. The concrete subclass supplies all thirteen views to
 * the protected constructor in its fixed parameter order.
 */
package com.draveno.homework.databinding;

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

import com.draveno.homework.R;

public abstract class ActivityTypeTestBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlDifficult;

  @NonNull
  public final RelativeLayout rlEasy;

  @NonNull
  public final RelativeLayout rlJudge;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final RelativeLayout rlMultiple;

  @NonNull
  public final RelativeLayout rlSingle;

  /**
   * Holds the top LinearLayout of the layout, which is the same view that getRoot returns. In the
   * subclass constructor a parameter also named root hides this field, so that code must write
   * this.root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvNumDifficult;

  @NonNull
  public final TextView tvNumEasy;

  @NonNull
  public final TextView tvNumJudge;

  @NonNull
  public final TextView tvNumMiddle;

  @NonNull
  public final TextView tvNumMultiple;

  @NonNull
  public final TextView tvNumSingle;

  /**
   * Parameters follow alphabetical field order, not layout order. Six RelativeLayouts and six
   * TextViews share types, so passing two of them in swapped positions still compiles but wires
   * the wrong row or count.
   */
  protected ActivityTypeTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlDifficult, RelativeLayout rlEasy, RelativeLayout rlJudge,
      RelativeLayout rlMiddle, RelativeLayout rlMultiple, RelativeLayout rlSingle,
      LinearLayout root, TextView tvNumDifficult, TextView tvNumEasy, TextView tvNumJudge,
      TextView tvNumMiddle, TextView tvNumMultiple, TextView tvNumSingle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDifficult = rlDifficult;
    this.rlEasy = rlEasy;
    this.rlJudge = rlJudge;
    this.rlMiddle = rlMiddle;
    this.rlMultiple = rlMultiple;
    this.rlSingle = rlSingle;
    this.root = root;
    this.tvNumDifficult = tvNumDifficult;
    this.tvNumEasy = tvNumEasy;
    this.tvNumJudge = tvNumJudge;
    this.tvNumMiddle = tvNumMiddle;
    this.tvNumMultiple = tvNumMultiple;
    this.tvNumSingle = tvNumSingle;
  }

  @NonNull
  public static ActivityTypeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTypeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to the given parent. With false, the
    // parent only supplies layout parameters for the root.
    return ViewDataBinding.<ActivityTypeTestBinding>inflateInternal(inflater, R.layout.activity_type_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTypeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTypeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTypeTestBinding>inflateInternal(inflater, R.layout.activity_type_test, null, false, component);
  }

  public static ActivityTypeTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTypeTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind match the view to this layout before the result is
    // cast to the binding type.
    return (ActivityTypeTestBinding)bind(component, view, R.layout.activity_type_test);
  }
}
