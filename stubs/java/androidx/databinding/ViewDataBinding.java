// Stand-in for the androidx data-binding runtime, which Maven Central does not serve here.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // Bindings run even while the root is detached from any window, whereas androidx on
            // API 19 and up waits until the root is attached.
            executeBindingsOn(ViewDataBinding.this);
        }
    };

    /**
     * The component and localFieldCount are ignored, unlike androidx, which keeps the component
     * and sizes its field observers by the count.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // no layout here binds LiveData, so there is nothing to observe with the owner
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        // This has no guard against a call made while executeBindings is already running, and it
        // sends no rebind callbacks; androidx has both.
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The rebind is always posted to a main-looper Handler, whereas androidx uses
        // Choreographer frame callbacks from API 16 and holds the rebind while a set lifecycle
        // owner is not started.
        sHandler.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    // the root's own tag was cleared by the binding; it now holds the binding (the runtime's way before tag ids)
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(this);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        DataBindingComponent component = (DataBindingComponent) bindingComponent;
        int start = attachToParent && parent != null ? parent.getChildCount() : -1;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        @SuppressWarnings("unchecked")
        T binding = (T) (start < 0 ? DataBindingUtil.bind(component, view, layoutId)
                : DataBindingUtil.bindToAddedViews(component, parent, start, layoutId));
        return binding;
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    // a root carries "layout/<name>_<slot>", a bound view "binding_<slot>"; other views are found by id;
    // an included binding layout is bound by its own mapper into the slot its parent's includes name
    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag() instanceof ViewDataBinding) {
            return;
        }
        String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
        boolean tagged = isRoot && tag.startsWith("layout") || tag.startsWith("binding_");
        int index = -1;
        if (tagged) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] layouts = includes != null && tagged ? includes.layouts[index] : null;
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            String childTag = child.getTag() instanceof String ? (String) child.getTag() : "";
            int include = -1;
            if (layouts != null && childTag.startsWith("layout/") && childTag.endsWith("_0")) {
                String name = childTag.substring(7, childTag.length() - 2);
                for (int j = minInclude; j < layouts.length && include < 0; j++) {
                    include = layouts[j].equals(name) ? j : -1;
                }
            }
            if (include < 0) {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
                continue;
            }
            minInclude = include + 1;
            int slot = includes.indexes[index][include];
            int layoutId = includes.layoutIds[index][include];
            // the roots of an included <merge> follow as layout/<name>_1, _2, …
            String base = childTag.substring(0, childTag.length() - 1);
            int last = i;
            for (int j = i + 1; j < group.getChildCount(); j++) {
                Object t = group.getChildAt(j).getTag();
                if (childTag.equals(t)) {
                    break;
                }
                if (t instanceof String && ((String) t).startsWith(base)) {
                    last = j;
                }
            }
            if (last == i) {
                bindings[slot] = DataBindingUtil.bind(component, child, layoutId);
            } else {
                View[] roots = new View[last - i + 1];
                for (int j = 0; j < roots.length; j++) {
                    roots[j] = group.getChildAt(i + j);
                }
                bindings[slot] = DataBindingUtil.bind(component, roots, layoutId);
                i = last;
            }
        }
    }

    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
