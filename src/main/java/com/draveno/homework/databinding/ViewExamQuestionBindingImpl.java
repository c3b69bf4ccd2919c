/*
 * Wires view_exam_question, a ScrollView that holds a LinearLayout, which in turn includes the
 * stem title and right answer panel layouts. mapBindings fills a four-slot array with the
 * ScrollView, the LinearLayout and the two nested bindings, and the constructor registers the
 * nested bindings as contained. Rebinds cascade: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each reach both nested bindings. onFieldChange turns a
 * whole-object change in either one into a dirty bit here. Bit 0 tracks the stem title, bit 1 the
 * answer panel, and bit 2 a full refresh.
 */
package com.draveno.homework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.BR;
import com.draveno.homework.R;

public class ViewExamQuestionBindingImpl extends ViewExamQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 4 covers slots 0 to 3. setIncludes(1, ...) places both includes inside the
        // view in slot 1, the LinearLayout. The view_exam_stem_title include goes to slot 2 and
        // view_exam_right_answer_pannel to slot 3, and each matching layout id is used to build
        // its nested binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"view_exam_stem_title", "view_exam_right_answer_pannel"},
            new int[] {2, 3},
            new int[] { R.layout.view_exam_stem_title,
                R.layout.view_exam_right_answer_pannel});
        // No id table is needed, because the four slots are the root, the container and the two
        // includes.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ViewExamQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewExamQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves one local field for each nested binding, matching cases 0 and 1 in
        // onFieldChange. Slot 3 becomes the panel and slot 2 the stem title.
        super(bindingComponent, root, 2
            , (com.draveno.homework.databinding.ViewExamRightAnswerPannelBinding) bindings[3]
            , (com.draveno.homework.databinding.ViewExamStemTitleBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Both plain views are kept in private fields and have their tags cleared; no view here is
        // exposed publicly.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of each nested binding, so a rebind request from either
        // one is passed up to this binding.
        setContainedBinding(this.viewExamRightAnswerPannel);
        setContainedBinding(this.viewExamStemTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2, 0x4, is the full-refresh bit. The nested bindings are invalidated
                // directly below, so bits 0 and 1 are not needed here.
                mDirtyFlags = 0x4L;
        }
        // Invalidating both nested bindings lets a single invalidateAll on this binding refresh
        // the whole question view.
        viewExamStemTitle.invalidateAll();
        viewExamRightAnswerPannel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, so a caller that checks
        // this binding sees pending work anywhere in the tree.
        if (viewExamStemTitle.hasPendingBindings()) {
            return true;
        }
        if (viewExamRightAnswerPannel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that each nested binding uses the same lifecycle owner as this one.
        viewExamStemTitle.setLifecycleOwner(lifecycleOwner);
        viewExamRightAnswerPannel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the stem title and case 1 the answer panel, matching flag bits 0x1 and 0x2.
        // Any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewExamStemTitle((com.draveno.homework.databinding.ViewExamStemTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewExamRightAnswerPannel((com.draveno.homework.databinding.ViewExamRightAnswerPannelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewExamStemTitle(com.draveno.homework.databinding.ViewExamStemTitleBinding ViewExamStemTitle, int fieldId) {
        // Only BR._all, a change to the whole object, marks the stem title dirty. A change to a
        // single property returns false and leaves the flags unchanged.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewExamRightAnswerPannel(com.draveno.homework.databinding.ViewExamRightAnswerPannelBinding ViewExamRightAnswerPannel, int fieldId) {
        // Same rule as for the stem title: only BR._all counts, and it sets bit 1 (0x2) for the
        // answer panel.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the nested bindings run. A change that
            // arrives while they execute therefore sets a fresh bit and leads to another pass.
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending bindings as part of this pass, stem title first and
        // then the answer panel.
        executeBindingsOn(viewExamStemTitle);
        executeBindingsOn(viewExamRightAnswerPannel);
    }
    /**
     * All 64 bits are set at first, so hasPendingBindings is true before invalidateAll narrows the
     * flags to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewExamStemTitle
        flag 1 (0x2L): viewExamRightAnswerPannel
        flag 2 (0x4L): null
    flag mapping end*/
}
