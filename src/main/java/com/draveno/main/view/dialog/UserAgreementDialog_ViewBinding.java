/*
 * Connects UserAgreementDialog to its layout: the constructor fills its mContent text view and
 * routes clicks on the agree and disagree views to onViewClicked. Both views share one handler,
 * which receives the clicked view to tell them apart. Each click view is kept in a field so unbind
 * can detach its listener and release it. unbind clears the target's field and may run only once.
 */
package com.draveno.main.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.main.R;

public class UserAgreementDialog_ViewBinding implements Unbinder {
    private UserAgreementDialog target;

    /**
     * Held only so unbind can remove the click listener later.
     */
    private View view7f090687;
    private View view7f0900ea;

    public UserAgreementDialog_ViewBinding(final UserAgreementDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not a
        // TextView.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content1, "field 'mContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.agree, "method 'onViewClicked'");
        view7f090687 = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.disagree, "method 'onViewClicked'");
        view7f0900ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserAgreementDialog target = this.target;
        // A second unbind call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;

        view7f090687.setOnClickListener(null);
        view7f090687 = null;
        view7f0900ea.setOnClickListener(null);
        view7f0900ea = null;
    }
}
