// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not served here.
package androidx.databinding;

/** A value holder that tells its observers when a different value is set. */
public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
