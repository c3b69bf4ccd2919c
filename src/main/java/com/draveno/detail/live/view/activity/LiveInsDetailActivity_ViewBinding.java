/*
 * Binds a debounced click on the top container view to the activity's clickTopContainer, after the
 * base binding has bound its own views. unbind clears this listener and view first and then the
 * base bindings.
 */
package com.draveno.detail.live.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.detail.R;
import com.draveno.detail.view.activity.BaseInsDetailActivity_ViewBinding;

public class LiveInsDetailActivity_ViewBinding extends BaseInsDetailActivity_ViewBinding {
  private LiveInsDetailActivity target;

  private View vpTopContainerView;

  public LiveInsDetailActivity_ViewBinding(LiveInsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveInsDetailActivity_ViewBinding(final LiveInsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vp_top_container, "method 'clickTopContainer'");
    vpTopContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopContainer();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of touching the view
    // it already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    vpTopContainerView.setOnClickListener(null);
    vpTopContainerView = null;

    super.unbind();
  }
}
