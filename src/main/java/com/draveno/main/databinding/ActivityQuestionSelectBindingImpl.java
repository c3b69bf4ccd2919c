/*
 * Creates the activity_question_select binding from an inflated tree and tracks, in one dirty-flag
 * word, whether the included title binding needs rebinding. The constructor maps the tree into
 * four slots, casts them into fields and calls invalidateAll. Later changes reported through
 * onFieldChange raise a flag, and executeBindings clears the flags and rebinds viewCommonTitle.
 * Flag updates happen under the object's lock.
 */
package com.draveno.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kunminx.linkage.LinkageRecyclerView;
import com.draveno.main.BR;

public class ActivityQuestionSelectBindingImpl extends ActivityQuestionSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root LinearLayout, 1 the included title, 2 seachContainer and 3
        // linkage; mapBindings must receive the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"common_view_title"},
            new int[] {1},
            new int[] {com.draveno.main.R.layout.common_view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.draveno.main.R.id.seachContainer, 2);
        sViewsWithIds.put(com.draveno.main.R.id.linkage, 3);
    }

    public ActivityQuestionSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example, linkage is cast from slot 3 but
        // passed first. A layout change must keep both tables and these casts in step.
        super(bindingComponent, root, 1
            , (LinkageRecyclerView) bindings[3]
            , (LinearLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (com.draveno.main.databinding.CommonViewTitleBinding) bindings[1]
            );
        // Clears the layout tag that mapBindings relied on to find the root.
        this.llContainer.setTag(null);
        setContainedBinding(this.viewCommonTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to exactly 0x2, the bit with no field behind it, which forces a
                // full rebind.
                mDirtyFlags = 0x2L;
        }
        viewCommonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included title counts as pending here too.
        if (viewCommonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id is reported as accepted.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its observers follow the same lifecycle.
        viewCommonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewCommonTitle((com.draveno.main.databinding.CommonViewTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewCommonTitle(com.draveno.main.databinding.CommonViewTitleBinding ViewCommonTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewCommonTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewCommonTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
