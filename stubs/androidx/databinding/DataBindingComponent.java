// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not served here.
package androidx.databinding;

/**
 * The component handed to binding constructors. The app's bindings use no component-provided
 * adapters, so it carries no members.
 */
public interface DataBindingComponent {
}
