/*
 * Connects AgentingProxy to its layout. The constructor looks up five required views, casts them
 * into the target's fields and attaches listeners that forward to the target's handler methods.
 * Three text watchers pass onTextChanged to the name, phone and company-name handlers, and two
 * debounced click listeners call onViewClicked and commit. unbind undoes each step using the views
 * and watchers kept in fields, and a second call throws.
 */
package com.draveno.main.agent.view.proxy;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.main.R;

public class AgentingProxy_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private AgentingProxy target;

  /**
   * Each view is kept together with its watcher so that unbind can remove exactly the listener
   * added here.
   */
  private View view1260;
  private TextWatcher view1260TextWatcher;

  private View view1261;
  private TextWatcher view1261TextWatcher;

  private View view1256;
  private TextWatcher view1256TextWatcher;

  private View view1326;

  private View view1247;

  public AgentingProxy_ViewBinding(final AgentingProxy target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, when the id is missing from
    // source, and castView does the same when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'mEtName' and method 'watchNameTextChange'");
    target.mEtName = Utils.castView(view, R.id.et_name, "field 'mEtName'", EditText.class);
    view1260 = view;
    view1260TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.watchNameTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view1260TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'watchPhoneTextChange'");
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view1261 = view;
    view1261TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.watchPhoneTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view1261TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_company_name, "field 'mEtBusniess' and method 'watchCodeTextChange'");
    target.mEtBusniess = Utils.castView(view, R.id.et_company_name, "field 'mEtBusniess'", EditText.class);
    view1256 = view;
    view1256TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.watchCodeTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view1256TextWatcher);
    view = Utils.findRequiredView(source, R.id.img_business_license, "field 'mImgBusinessLicense' and method 'onViewClicked'");
    target.mImgBusinessLicense = Utils.castView(view, R.id.img_business_license, "field 'mImgBusinessLicense'", ImageView.class);
    view1326 = view;
    // Butter Knife's DebouncingOnClickListener ignores rapid repeated clicks, in addition to the
    // ClickUtil check inside the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'commit'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    view1247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field to a local and clearing it first makes a repeated unbind throw instead of
    // touching released views.
    AgentingProxy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are cleared first, then each listener is removed from the same view
    // it was added to.
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtBusniess = null;
    target.mImgBusinessLicense = null;
    target.mBtnCommit = null;

    ((TextView) view1260).removeTextChangedListener(view1260TextWatcher);
    view1260TextWatcher = null;
    view1260 = null;
    ((TextView) view1261).removeTextChangedListener(view1261TextWatcher);
    view1261TextWatcher = null;
    view1261 = null;
    ((TextView) view1256).removeTextChangedListener(view1256TextWatcher);
    view1256TextWatcher = null;
    view1256 = null;
    // Clearing the click listeners drops the anonymous classes that hold target.
    view1326.setOnClickListener(null);
    view1326 = null;
    view1247.setOnClickListener(null);
    view1247 = null;
  }
}
