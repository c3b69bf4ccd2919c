/*
 * Builds the activity_question_multi_select binding by walking the inflated tree once, and keeps a
 * dirty-flag word for its one observable field, the included title binding. mapBindings fills five
 * slots from the static include and id tables, and the constructor casts each slot into its field.
 * invalidateAll, onFieldChange and executeBindings set, raise and clear the flags under the
 * object's lock, and pass each step on to viewCommonTitle.
 */
package com.draveno.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.main.BR;

public class ActivityQuestionMultiSelectBindingImpl extends ActivityQuestionMultiSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root LinearLayout, 1 the included title, and 2 to 4 the views
        // listed in sViewsWithIds; this size must equal the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"common_view_title"},
            new int[] {1},
            new int[] {com.draveno.main.R.layout.common_view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.draveno.main.R.id.seachContainer, 2);
        sViewsWithIds.put(com.draveno.main.R.id.tv_title, 3);
        sViewsWithIds.put(com.draveno.main.R.id.rv_question, 4);
    }

    public ActivityQuestionMultiSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionMultiSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes the included binding observable field 0, which
        // onFieldChange handles. Each cast index must match the tables above; for example,
        // rvQuestion comes from slot 4.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[3]
            , (com.draveno.main.databinding.CommonViewTitleBinding) bindings[1]
            );
        this.llContainer.setTag(null);
        setContainedBinding(this.viewCommonTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, leaving only bit 0x2, which maps to no field
                // and just marks a full rebind.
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
        if (viewCommonTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
                    // A whole-object change in the title binding sets bit 0x1, so flags of 0x2
                    // become 0x3. Returning true lets a rebind be scheduled.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All flags clear at once because the only work left is rebinding the included title
            // through executeBindingsOn.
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
