// Stand-in for the androidx data-binding runtime, which Maven Central does not serve here.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBindingUtil {

    private static final List<DataBinderMapper> sMappers = new ArrayList<>();
    private static final Set<Class<?>> sMapperClasses = new HashSet<>();

    static {
        // the app's mapper, as the generated androidx.databinding.DataBinderMapperImpl adds it
        addMapper(new com.telvivia.wangxiao.DataBinderMapperImpl());
    }

    private static void addMapper(DataBinderMapper mapper) {
        if (sMapperClasses.add(mapper.getClass())) {
            sMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return (T) bindToAddedViews(null, content, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        // The binding is read from the view's plain tag, whereas androidx keeps it under a
        // dedicated tag id.
        if (root.getTag() instanceof ViewDataBinding) {
            return (T) root.getTag();
        }
        int layoutId = 0;
        for (int i = 0; i < sMappers.size() && layoutId == 0 && root.getTag() instanceof String; i++) {
            layoutId = sMappers.get(i).getLayoutId((String) root.getTag());
        }
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + root.getTag());
        }
        return (T) bind(null, root, layoutId);
    }

    static ViewDataBinding bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : sMappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    static ViewDataBinding bind(DataBindingComponent component, View[] roots, int layoutId) {
        for (DataBinderMapper mapper : sMappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, roots, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    static ViewDataBinding bindToAddedViews(DataBindingComponent component, ViewGroup parent, int start, int layoutId) {
        int count = parent.getChildCount() - start;
        if (count == 1) {
            return bind(component, parent.getChildAt(start), layoutId);
        }
        View[] roots = new View[count];
        for (int i = 0; i < count; i++) {
            roots[i] = parent.getChildAt(start + i);
        }
        return bind(component, roots, layoutId);
    }
}
