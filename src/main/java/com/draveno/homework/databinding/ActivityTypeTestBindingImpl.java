/*
 * Builds the concrete binding for activity_type_test. mapBindings fills a 13-slot array from the
 * view tree, and each slot is then handed to the parent constructor in that constructor's
 * parameter order. The binding has no variables and no observed fields. Its dirty flag only
 * signals a pending rebind: the flag is set at creation and by invalidateAll, and executeBindings
 * clears it without updating any view.
 */
package com.draveno.homework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.R;

public class ActivityTypeTestBindingImpl extends ActivityTypeTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order, not field order. Each row id takes an odd slot and its count
        // text takes the next even one, from rl_judge 1 and tv_num_judge 2 up to rl_difficult 11
        // and tv_num_difficult 12. Slot 0 is the root, which gives the array size of 13. Adding an
        // id means extending this table and that size together.
        sViewsWithIds.put(R.id.rl_judge, 1);
        sViewsWithIds.put(R.id.tv_num_judge, 2);
        sViewsWithIds.put(R.id.rl_single, 3);
        sViewsWithIds.put(R.id.tv_num_single, 4);
        sViewsWithIds.put(R.id.rl_multiple, 5);
        sViewsWithIds.put(R.id.tv_num_multiple, 6);
        sViewsWithIds.put(R.id.rl_easy, 7);
        sViewsWithIds.put(R.id.tv_num_easy, 8);
        sViewsWithIds.put(R.id.rl_middle, 9);
        sViewsWithIds.put(R.id.tv_num_middle, 10);
        sViewsWithIds.put(R.id.rl_difficult, 11);
        sViewsWithIds.put(R.id.tv_num_difficult, 12);
    }

    public ActivityTypeTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTypeTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Translates slots into the parent's alphabetical parameter order. For example,
        // rlDifficult is slot 11, rlEasy is 7, rlJudge is 1, and the root LinearLayout is 0.
        // Changing one list without the other mixes up rows. The 0 means no local fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // this.root is the LinearLayout field. The bare root on the next line is the constructor
        // parameter, and both refer to the same top view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the binding as pending. requestRebind then schedules
                // executeBindings, which resets the flags to 0.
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
        // Returns true for any id and keeps nothing, because no view in this binding reads a
        // variable.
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
     * All 64 bits are set at first, so the binding is pending even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
