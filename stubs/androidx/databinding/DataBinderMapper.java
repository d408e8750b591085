// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not served here.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Knows which binding class belongs to a layout. A mapper may name other mappers whose layouts
 * are looked up as well.
 */
public abstract class DataBinderMapper {

    /** The binding for a layout whose root is this view, or null when the layout is not known here. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout inflated as several root views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root view's tag ("layout/name_0"), or 0. */
    public abstract int getLayoutId(String tag);

    /** Other mappers whose layouts are looked up too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
