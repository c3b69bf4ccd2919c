/*
 * Connects a MemberShipViewProxy to its inflated layout. The constructor finds each required view
 * in source by id, stores it in the matching field, and hooks the commit button to commit()
 * through a debouncing click listener. unbind reverses this by clearing those fields and the
 * listener.
 */
package com.draveno.main.members.view.proxy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.inside.widet.linear.PoolLinearListView;
import com.draveno.main.R;

public class MemberShipViewProxy_ViewBinding implements Unbinder {
  private MemberShipViewProxy target;

  private View mBtnCommitView;

  public MemberShipViewProxy_ViewBinding(MemberShipViewProxy target, View source) {
    this.target = target;

    target.mTvMembersTip = Utils.findRequiredViewAsType(source, R.id.tv_members_tip, "field 'mTvMembersTip'", TextView.class);
    target.mReclyViewList = Utils.findRequiredViewAsType(source, R.id.reclyView_list, "field 'mReclyViewList'", RecyclerView.class);
    View view;
    // The button is looked up once as a plain View, so the same reference serves the field, the
    // click listener and the later unbind.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'commit'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    mBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.mTvRightsInterests = Utils.findRequiredViewAsType(source, R.id.tv_rights_interests, "field 'mTvRightsInterests'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PoolLinearListView.class);
  }

  @Override
  public void unbind() {
    MemberShipViewProxy target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMembersTip = null;
    target.mReclyViewList = null;
    target.mBtnCommit = null;
    target.mTvRightsInterests = null;
    target.mListView = null;

    mBtnCommitView.setOnClickListener(null);
    mBtnCommitView = null;
  }
}
