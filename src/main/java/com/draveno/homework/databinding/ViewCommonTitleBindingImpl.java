/*
 * Wires view_common_title to its binding. mapBindings fills a three-slot array, and the private
 * constructor passes slot 1 as titleView, slot 2 as tvRightTitle and slot 0, the root, as vpTab.
 * The binding has no variables or observed fields. executeBindings therefore only clears the dirty
 * flag set at construction or by invalidateAll.
 */
package com.draveno.homework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.R;

public class ViewCommonTitleBindingImpl extends ViewCommonTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots from 1 upward because slot 0 belongs to the root. Two ids plus the root
        // give the size of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.tv_right_title, 2);
    }

    public ViewCommonTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewCommonTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        // vpTab is the root here, so its tag is cleared before setRootTag records this binding on
        // it.
        this.vpTab.setTag(null);
        setRootTag(root);
        // Ends construction by flagging the binding dirty and asking for a rebind through
        // requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is bound. Any nonzero value keeps
                // hasPendingBindings true until executeBindings sets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, because no view reads a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding reports pending work from the moment it exists.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
