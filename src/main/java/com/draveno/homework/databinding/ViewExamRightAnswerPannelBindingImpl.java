/*
 * Connects the right-answer panel layout to typed view fields. A static table gives each child
 * view id a slot number, and mapBindings fills a ten-slot array from the root. The private
 * constructor casts those slots into the fields of ViewExamRightAnswerPannelBinding, and slot 0
 * holds the root LinearLayout. The binding has no variables and observes no fields, so a rebind
 * only clears the dirty flag and never writes to a view.
 */
package com.draveno.homework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draveno.homework.R;

public class ViewExamRightAnswerPannelBindingImpl extends ViewExamRightAnswerPannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only uses the id table and the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings returns. For example, R.id.tv_right_answer
        // maps to 3, and bindings[3] becomes the TextView passed fourth to the parent constructor.
        sViewsWithIds.put(R.id.vp_answer_container, 1);
        sViewsWithIds.put(R.id.vp_explain, 2);
        sViewsWithIds.put(R.id.tv_right_answer, 3);
        sViewsWithIds.put(R.id.img_answer_thumb, 4);
        sViewsWithIds.put(R.id.tv_tag_analyzing, 5);
        sViewsWithIds.put(R.id.tv_analyzing, 6);
        sViewsWithIds.put(R.id.tv_tag_dianping, 7);
        sViewsWithIds.put(R.id.tv_dianping, 8);
        sViewsWithIds.put(R.id.vp_dianping_audio_container, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewExamRightAnswerPannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 for the root plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewExamRightAnswerPannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the parent constructor's parameters, and each cast must
        // match the view class in the layout or a ClassCastException is thrown. The 0 is the
        // number of observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding in the root's tag so it can be looked up again from the view.
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
