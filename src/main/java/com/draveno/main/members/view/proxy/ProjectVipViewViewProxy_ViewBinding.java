/*
 * Connects a ProjectVipViewViewProxy to its layout. Each required view is found by id and stored
 * in the matching field, and the open-member button forwards debounced clicks, with the clicked
 * view, to openMember. unbind clears those fields and the listener, and it throws if called a
 * second time.
 */
package com.draveno.main.members.view.proxy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.main.R;

public class ProjectVipViewViewProxy_ViewBinding implements Unbinder {
  private ProjectVipViewViewProxy target;

  private View mBtnOpenMemberView;

  public ProjectVipViewViewProxy_ViewBinding(ProjectVipViewViewProxy target, View source) {
    this.target = target;

    target.mTvVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'mTvVipTip'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    View view;
    // The button view is kept so that unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.btn_open_member, "field 'mBtnOpenMember' and method 'openMember'");
    target.mBtnOpenMember = Utils.castView(view, R.id.btn_open_member, "field 'mBtnOpenMember'", Button.class);
    mBtnOpenMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMember(p0);
      }
    });
    target.mTvVipShow = Utils.findRequiredViewAsType(source, R.id.tv_vip_show, "field 'mTvVipShow'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectVipViewViewProxy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVipTip = null;
    target.mTvPrice = null;
    target.mBtnOpenMember = null;
    target.mTvVipShow = null;

    mBtnOpenMemberView.setOnClickListener(null);
    mBtnOpenMemberView = null;
  }
}
