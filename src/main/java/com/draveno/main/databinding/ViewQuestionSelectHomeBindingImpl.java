/*
 * Creates the view_question_select_home binding from an inflated tree and keeps a dirty-flag word
 * for the one observable field, the included title binding from the homework module. mapBindings
 * fills nine slots from the include and id tables, and the constructor casts them into fields and
 * marks everything dirty. Changes raise flags, which executeBindings clears before it rebinds
 * viewTitle. Lifecycle owner, invalidation and pending checks are passed on to viewTitle so both
 * bindings stay in step.
 */
package com.draveno.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.homework.R;
import com.draveno.homework.databinding.ViewCommonTitleBinding;
import com.draveno.main.BR;

public class ViewQuestionSelectHomeBindingImpl extends ViewQuestionSelectHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root llMain, 1 the included title, and 2 to 8 the ids listed below;
        // the count must match the one given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include layout is resolved through com.draveno.homework.R, which is imported as R
        // here. The ids below use com.draveno.main.R explicitly.
        sIncludes.setIncludes(0, 
            new String[] {"view_common_title"},
            new int[] {1},
            new int[] {R.layout.view_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.draveno.main.R.id.tv_question_title, 2);
        sViewsWithIds.put(com.draveno.main.R.id.rl_question_switch, 3);
        sViewsWithIds.put(com.draveno.main.R.id.ll_question_fav_num, 4);
        sViewsWithIds.put(com.draveno.main.R.id.tv_collection_num, 5);
        sViewsWithIds.put(com.draveno.main.R.id.ll_question_error_num, 6);
        sViewsWithIds.put(com.draveno.main.R.id.tv_err_num, 7);
        sViewsWithIds.put(com.draveno.main.R.id.rv_question, 8);
    }

    public ViewQuestionSelectHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewQuestionSelectHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a fixed slot, for example llQuestionErrorNum from slot 6 and
        // llQuestionFavNum from slot 4, because parameters are alphabetical while slots follow the
        // id table.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[3]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (ViewCommonTitleBinding) bindings[1]
            );
        this.llMain.setTag(null);
        setContainedBinding(this.viewTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Exactly 0x2 remains, the unmapped bit that requests a full rebind, before the
                // included title is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewTitle((ViewCommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitle(ViewCommonTitleBinding ViewTitle, int fieldId) {
        // Only a whole-object change of viewTitle sets bit 0x1, so 0x2 becomes 0x3. Other field
        // ids return false and cause no rebind.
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
        // Flags are cleared first, so a change raised while viewTitle rebinds is kept for the next
        // pass.
        executeBindingsOn(viewTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
