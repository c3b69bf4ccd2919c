/*
 * Binds activity_brush_question. It collects all its views in one pass, attaches the included
 * title binding as a child, and tracks pending work in mDirtyFlags. No variables are stored, so
 * executeBindings only clears the flags and rebinds the child. invalidateAll and
 * hasPendingBindings also forward to the child, so the pair is always marked and checked together.
 */
package com.draveno.homework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.BR;
import com.draveno.homework.R;

public class ActivityBrushQuestionBindingImpl extends ActivityBrushQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses nine slots. The include sits inside the view in slot 1 and fills slot 2 with its
        // view_title_exam binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"view_title_exam"},
            new int[] {2},
            new int[] {R.layout.view_title_exam});
        // Gives the views with ids slots 3 to 8. Slots 0 and 1, the root and the include's host,
        // come from views without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_question_container, 3);
        sViewsWithIds.put(R.id.vp_bottom_tools, 4);
        sViewsWithIds.put(R.id.btn_collect, 5);
        sViewsWithIds.put(R.id.btn_add_wrong, 6);
        sViewsWithIds.put(R.id.tv_right_count, 7);
        sViewsWithIds.put(R.id.tv_error_count, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityBrushQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the nine-slot array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBrushQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observed local field, the title binding, which matches case 0 in
        // onFieldChange. The casts pick slots in the order of the base constructor's parameters,
        // so btnAddWrong comes from slot 6 and container from slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.draveno.common.custom.DrawableTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.draveno.homework.databinding.ViewTitleExamBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Clears the lookup tags on the root and on the include's host once those views are held.
        this.container.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes the title binding a child so rebind and lifecycle calls reach it.
        setContainedBinding(this.viewTitleExam);
        setRootTag(root);
        // Schedules the first bind, which here only rebinds the title child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate, and bit 0x1 is set only by a title change in
                // onChangeViewTitleExam.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, otherwise its own bindings would stay stale after a
        // full invalidate.
        viewTitleExam.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this flag word is zero.
        if (viewTitleExam.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewTitleExam.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewTitleExam((com.draveno.homework.databinding.ViewTitleExamBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitleExam(com.draveno.homework.databinding.ViewTitleExamBinding ViewTitleExam, int fieldId) {
        // Only a whole-object change of the title binding marks this binding dirty. Changes to
        // single fields return false and leave the flags alone.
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
            // The flags are cleared under the lock before binding, so a change that arrives during
            // executeBindingsOn sets a bit again and leads to another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewTitleExam);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
