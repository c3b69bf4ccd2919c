/*
 * Binds activity_mock_test. One lookup pass fills thirteen slots, and the constructor hands them
 * to the base fields in parameter order. A flag word marks pending rebinds. No variables or
 * observed fields exist, so executeBindings only clears that word.
 */
package com.draveno.homework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.R;

public class ActivityMockTestBindingImpl extends ActivityMockTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 follow the layout: label, num field and score field for judge, then
        // single, then multiple, followed by the two totals and the commit button.
        sViewsWithIds.put(R.id.tv_num_judge, 1);
        sViewsWithIds.put(R.id.et_num_judge, 2);
        sViewsWithIds.put(R.id.et_score_judge, 3);
        sViewsWithIds.put(R.id.tv_num_single, 4);
        sViewsWithIds.put(R.id.et_num_single, 5);
        sViewsWithIds.put(R.id.et_score_single, 6);
        sViewsWithIds.put(R.id.tv_num_multiple, 7);
        sViewsWithIds.put(R.id.et_num_multiple, 8);
        sViewsWithIds.put(R.id.et_score_multiple, 9);
        sViewsWithIds.put(R.id.tv_sum_question, 10);
        sViewsWithIds.put(R.id.tv_score_question, 11);
        sViewsWithIds.put(R.id.btn_mock_commit, 12);
    }

    public ActivityMockTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses thirteen slots: the root plus the twelve views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMockTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base parameter order: btnMockCommit is slot 12 and etNumJudge
        // slot 2. A wrong index assigns the wrong EditText with no cast failure.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // this.root is the base field holding slot 0, which is the same view as the root parameter
        // passed to setRootTag next.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the flag so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
