/*
 * Connects the user-center views in source to fields of the target and hooks ten views to target
 * methods through debouncing click listeners. Every view that gets a listener is also kept in a
 * private field here, because unbind needs it to remove that listener; only the teacher tag is
 * also written to a target field. The constructor finishes all lookups before any click can
 * arrive, and unbind clears the target fields, then detaches and forgets each listener, and can
 * run once.
 */
package com.draveno.main.view.proxy.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.inside.widet.linear.PoolLinearListView;
import com.draveno.main.R;
import com.makeramen.roundedimageview.RoundedImageView;

// The numeric ids of the annotations (4419 and the clicks) are bound to the layout's views of the same role.
public class HomeUserCenterViewProxy_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is how a second unbind is
   * detected.
   */
  private HomeUserCenterViewProxy target;

  /**
   * Each of these holds the view whose click listener the constructor installed, so unbind can
   * detach it later; which view a field holds is fixed by its assignment in the constructor.
   */
  private View viewVTeacherTag;
  private View viewd53;

  private View viewd54;

  private View viewd55;

  private View viewd56;

  private View view128d;

  private View viewdf1;

  private View viewdb1;

  private View viewd68;

  private View view12aa;

  /**
   * target is final because every anonymous click listener below captures it and calls its
   * methods.
   */
  public HomeUserCenterViewProxy_ViewBinding(final HomeUserCenterViewProxy target, View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable view, which is copied into its own field before
    // the next lookup overwrites it.
    View view;
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    target.mImgAvator = Utils.findRequiredViewAsType(source, R.id.img_avator, "field 'mImgAvator'", RoundedImageView.class);
    // One lookup serves both the field and the click method, so the same TextView is cast for the
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.v_teacher_tag, "field 'mVTeacherTag' and method 'toLectureHome'");
    target.mVTeacherTag = Utils.castView(view, R.id.v_teacher_tag, "field 'mVTeacherTag'", TextView.class);
    viewVTeacherTag = view;
    // The debouncing listener drops rapid repeat clicks and forwards a click to doClick, which
    // calls the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLectureHome();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIconVip = Utils.findRequiredViewAsType(source, R.id.icon_vip, "field 'mIconVip'", ImageView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvFollowLecturers = Utils.findRequiredViewAsType(source, R.id.tv_follow_lecturers, "field 'mTvFollowLecturers'", TextView.class);
    target.mPointWaitPay = Utils.findRequiredViewAsType(source, R.id.point_wait_pay, "field 'mPointWaitPay'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PoolLinearListView.class);
    target.mReclyViewTest = Utils.findRequiredViewAsType(source, R.id.recly_view_test, "field 'mReclyViewTest'", RecyclerView.class);
    // These clickable containers and buttons are not stored on the target at all; the private
    // field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.vp_follow, "method 'toFollow'");
    viewd53 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_integral, "method 'toMyCode'");
    viewd54 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_coupon, "method 'toMyCoupon'");
    viewd55 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_balance, "method 'toMyBlance'");
    viewd56 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyBlance();
      }
    });
    // The four order buttons each call their own target method, toOrderPosition0 through
    // toOrderPosition3.
    view = Utils.findRequiredView(source, R.id.btn_order_0, "method 'toOrderPosition0'");
    view128d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderPosition0();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_1, "method 'toOrderPosition1'");
    viewdf1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderPosition1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_2, "method 'toOrderPosition2'");
    viewdb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderPosition2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_3, "method 'toOrderPosition3'");
    viewd68 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderPosition3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_profile, "method 'toEditUserMessage'");
    view12aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditUserMessage();
      }
    });
  }

  @Override
  public void unbind() {
    HomeUserCenterViewProxy target = this.target;
    // A second unbind finds target already null and throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvId = null;
    target.mImgBg = null;
    target.mImgAvator = null;
    target.mVTeacherTag = null;
    target.mTvName = null;
    target.mIconVip = null;
    target.mTvIntegral = null;
    target.mTvBalance = null;
    target.mTvCoupon = null;
    target.mTvFollowLecturers = null;
    target.mPointWaitPay = null;
    target.mListView = null;
    target.mReclyViewTest = null;

    // Clearing each listener drops the view's hold on the captured target, and each field is
    // nulled right after so this object keeps no view.
    viewVTeacherTag.setOnClickListener(null);
    viewVTeacherTag = null;
    viewd53.setOnClickListener(null);
    viewd53 = null;
    viewd54.setOnClickListener(null);
    viewd54 = null;
    viewd55.setOnClickListener(null);
    viewd55 = null;
    viewd56.setOnClickListener(null);
    viewd56 = null;
    view128d.setOnClickListener(null);
    view128d = null;
    viewdf1.setOnClickListener(null);
    viewdf1 = null;
    viewdb1.setOnClickListener(null);
    viewdb1 = null;
    viewd68.setOnClickListener(null);
    viewd68 = null;
    view12aa.setOnClickListener(null);
    view12aa = null;
  }
}
