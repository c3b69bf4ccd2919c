/*
 * Gives typed access to the activity_mock_test layout. For each of judge, single and multiple it
 * holds a label, a num field and a score field, plus two summary texts, a commit button and the
 * root. The static inflate and bind methods build an instance through ViewDataBinding. A concrete
 * subclass looks the views up and passes them to the constructor.
 */
package com.draveno.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.R;

public abstract class ActivityMockTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMockCommit;

  @NonNull
  public final EditText etNumJudge;

  @NonNull
  public final EditText etNumMultiple;

  @NonNull
  public final EditText etNumSingle;

  @NonNull
  public final EditText etScoreJudge;

  @NonNull
  public final EditText etScoreMultiple;

  @NonNull
  public final EditText etScoreSingle;

  /**
   * The subclass fills this from slot 0, the root view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvNumJudge;

  @NonNull
  public final TextView tvNumMultiple;

  @NonNull
  public final TextView tvNumSingle;

  @NonNull
  public final TextView tvScoreQuestion;

  @NonNull
  public final TextView tvSumQuestion;

  /**
   * Thirteen views arrive in this parameter order. Most share the types EditText or TextView, so a
   * swapped argument still compiles and silently puts a view in the wrong field.
   */
  protected ActivityMockTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnMockCommit, EditText etNumJudge, EditText etNumMultiple, EditText etNumSingle, EditText etScoreJudge, EditText etScoreMultiple, EditText etScoreSingle, LinearLayout root, TextView tvNumJudge, TextView tvNumMultiple, TextView tvNumSingle, TextView tvScoreQuestion, TextView tvSumQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMockCommit = btnMockCommit;
    this.etNumJudge = etNumJudge;
    this.etNumMultiple = etNumMultiple;
    this.etNumSingle = etNumSingle;
    this.etScoreJudge = etScoreJudge;
    this.etScoreMultiple = etScoreMultiple;
    this.etScoreSingle = etScoreSingle;
    this.root = root;
    this.tvNumJudge = tvNumJudge;
    this.tvNumMultiple = tvNumMultiple;
    this.tvNumSingle = tvNumSingle;
    this.tvScoreQuestion = tvScoreQuestion;
    this.tvSumQuestion = tvSumQuestion;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the returned layout is not
   * added to it.
   */
  @NonNull
  public static ActivityMockTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMockTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMockTestBinding>inflateInternal(inflater, R.layout.activity_mock_test, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root cannot be resolved
   * against a parent.
   */
  @NonNull
  public static ActivityMockTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMockTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMockTestBinding>inflateInternal(inflater, R.layout.activity_mock_test, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_mock_test, and fails for a view from any other
   * layout.
   */
  public static ActivityMockTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMockTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMockTestBinding)bind(component, view, R.layout.activity_mock_test);
  }
}
