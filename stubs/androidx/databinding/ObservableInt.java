// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not served here.
package androidx.databinding;

/** An int holder that tells its observers when a different value is set. */
public class ObservableInt extends BaseObservable {

    private int value;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
