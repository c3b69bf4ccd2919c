/*
 * Collects alpha animators for one view through chained calls. start then plays them all together
 * in a new AnimatorSet whose duration, 300 ms unless set, applies to each. cancel stops the set
 * started most recently. For example, animate(v).alpha(1f, 0f).duration(500).start() fades v out
 * over half a second.
 */
package com.draveno.common.custom.viewanimator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final View mView;
    private final List<ObjectAnimator> mAnimators = new ArrayList<>();
    private AnimatorSet mAnimatorSet;
    private long mDuration = 300;

    private ViewAnimator(View view) {
        mView = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public ViewAnimator alpha(float... values) {
        mAnimators.add(ObjectAnimator.ofFloat(mView, View.ALPHA, values));
        return this;
    }

    public ViewAnimator duration(long duration) {
        mDuration = duration;
        return this;
    }

    public ViewAnimator start() {
        mAnimatorSet = new AnimatorSet();
        // The list is copied as Animator elements because playTogether takes a collection of
        // Animator.
        mAnimatorSet.playTogether(new ArrayList<android.animation.Animator>(mAnimators));
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
        return this;
    }

    public void cancel() {
        // Before any start there is no set, so cancel does nothing.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
    }
}
