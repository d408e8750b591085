// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not served here.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts and finds or creates the binding of a layout's root view, through the mapper
 * that knows the app's layouts.
 */
public class DataBindingUtil {

    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /** Inflates the layout and binds its root. With attachToParent, the binding is of the added child. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(layoutId, parent, attachToParent);
        View root = inflated;
        if (attachToParent && parent != null) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(null, root, layoutId);
    }

    /** The binding of a layout's root view: the one it already has, else a new one found by its tag. */
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, null);
    }

    /** As {@link #bind(View)}, with a component for the new binding. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = MAPPER.getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return (T) MAPPER.getDataBinder(bindingComponent, root, layoutId);
    }

    /** The binding of the root of a known layout: the one it already has, else a new one. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        return (T) MAPPER.getDataBinder(bindingComponent, root, layoutId);
    }

    /** The binding that a view is the root of, or null. */
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return ViewDataBinding.getBinding(view);
    }
}
