// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not served here.
//
// What it expects of a binding layout (the view tree the binding classes in app/databinding map):
//  - the layout's root view has the tag "layout/NAME_0" (or "layout-ja/NAME_0" for the Japanese
//    variant), which DataBindingUtil.bind reads to find the layout and the binding class;
//  - a view with a binding expression has the tag "binding_N", N its slot in the binding's array;
//  - a view named only by id is found through the binding's id-to-slot table;
//  - an included binding layout is found by its root's tag under the view of the slot its
//    IncludedLayouts entry names, and bound with its own binding class.
// The binding constructors clear these tags once the views are mapped, and keep the binding on
// the root under R.id.dataBinding.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the generated binding classes: maps a layout's views into slots, watches the observable
 * fields a binding reads, and runs the binding's executeBindings on the main thread after a
 * change.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private static Handler mainHandler;

    private final View root;
    private final DataBindingComponent bindingComponent;
    /** The binding whose layout includes this one; it runs this binding's changes. */
    private ViewDataBinding containingBinding;
    private final Map<Integer, FieldListener> fieldListeners = new HashMap<>();
    private boolean rebindPosted;
    private boolean executing;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPosted = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = (DataBindingComponent) bindingComponent;
        this.root = root;
    }

    /** The same, with the arguments in the order some of the app's binding classes pass them. */
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        this(bindingComponent, root, localFieldCount);
    }

    /** Writes the bound values into the views. */
    protected abstract void executeBindings();

    /** Marks every value as changed and asks for a pass. */
    public abstract void invalidateAll();

    /** Whether a value changed since the last pass (here or in an included binding). */
    public abstract boolean hasPendingBindings();

    /**
     * Called when a watched field (registered under localFieldId) tells of a change of fieldId;
     * returns whether this binding needs a pass.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** The outermost view of the bound layout. */
    public View getRoot() {
        return root;
    }

    /** The component this binding was made with (may be null). */
    protected DataBindingComponent getBindingComponent() {
        return bindingComponent;
    }

    /**
     * Runs the pending pass now. An included binding hands this to the binding that includes it,
     * unless that one is running its pass, which is when it asks its included ones to run theirs.
     */
    public void executePendingBindings() {
        if (containingBinding != null && !containingBinding.executing) {
            containingBinding.executePendingBindings();
            return;
        }
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Runs an included binding's pending pass now (called from the including binding's pass). */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    /** Asks for a pass on the main thread (through the including binding, if any). */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        handler().post(rebindRunnable);
    }

    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Makes this binding the one that includes the given binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    /**
     * Watches the observable under the slot localFieldId (dropping what the slot watched before;
     * null only drops it). Returns whether the slot changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener current = fieldListeners.get(localFieldId);
        if (current != null && current.target == observable) {
            return false;
        }
        if (current != null) {
            current.detach();
            fieldListeners.remove(localFieldId);
        }
        if (observable == null) {
            return current != null;
        }
        fieldListeners.put(localFieldId, new FieldListener(this, localFieldId, observable));
        return true;
    }

    /** Stops watching every field. */
    public void unbind() {
        for (FieldListener listener : fieldListeners.values()) {
            listener.detach();
        }
        fieldListeners.clear();
    }

    /** The binding that a view is the root of, or null. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(jp.lanvavex.sumo.R.id.dataBinding);
        return binding instanceof ViewDataBinding ? (T) binding : null;
    }

    /**
     * Walks the view tree from root and puts each view the binding needs into its slot: the
     * root by its "layout/..." tag, bound views by their "binding_N" tag, others by id through
     * viewsWithIds; included binding layouts get their own binding in their slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapView(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) {
            // Already the root of another binding: not part of this layout's own views.
            return;
        }
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = trailingNumber(text);
            } else if (text.startsWith(BINDING_TAG_PREFIX)) {
                index = parseNumber(text.substring(BINDING_TAG_PREFIX.length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            int at = viewsWithIds.indexOfKey(view.getId());
            if (at >= 0) {
                index = viewsWithIds.valueAt(at);
            }
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (index >= 0 && includes != null && bindInclude(bindingComponent, child, bindings, includes, index)) {
                continue;
            }
            mapView(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** Binds child as an included layout of the view in slot parentIndex, if it is one. */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child, Object[] bindings,
                                       IncludedLayouts includes, int parentIndex) {
        if (parentIndex >= includes.layouts.length || includes.layouts[parentIndex] == null) {
            return false;
        }
        Object tag = child.getTag();
        String name = layoutName(tag);
        if (name == null) {
            return false;
        }
        String[] layouts = includes.layouts[parentIndex];
        int[] indexes = includes.indexes[parentIndex];
        int[] layoutIds = includes.layoutIds[parentIndex];
        for (int k = 0; k < layouts.length; k++) {
            int slot = indexes[k];
            if (slot >= bindings.length || bindings[slot] != null) {
                continue;
            }
            if (name.equals(layouts[k])) {
                bindings[slot] = DataBindingUtil.bind(bindingComponent, child, layoutIds[k]);
                return true;
            }
        }
        return false;
    }

    /** "layout/card_dalreno_0" or "layout-ja/card_dalreno_0" gives "card_dalreno"; other tags null. */
    private static String layoutName(Object tag) {
        if (!(tag instanceof String)) {
            return null;
        }
        String text = (String) tag;
        int slash = text.indexOf('/');
        int underscore = text.lastIndexOf('_');
        if (!text.startsWith("layout") || slash < 0 || underscore <= slash) {
            return null;
        }
        return text.substring(slash + 1, underscore);
    }

    private static int trailingNumber(String text) {
        int underscore = text.lastIndexOf('_');
        return underscore < 0 ? -1 : parseNumber(text.substring(underscore + 1));
    }

    private static int parseNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Which binding layouts a layout includes, under the slot of the view that holds them. */
    protected static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /**
         * Under the view of slot index, the layouts of these names (ids layoutIds) are included;
         * their bindings go into the slots indexes.
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /** Watches one observable for a binding, without keeping the binding alive. */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
            target.addOnPropertyChangedCallback(this);
        }

        void detach() {
            target.removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                detach();
                return;
            }
            if (owner.onFieldChange(localFieldId, sender, propertyId)) {
                owner.requestRebind();
            }
        }
    }
}
