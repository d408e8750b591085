package quabefen;

import java.util.ArrayList;

import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.ListAdapter;

/**
 * A ranking table page's state: its rows, their adapter and the visibilities of the content, the
 * progress and the error views. DispatchAdapter kind 7 shows the rows once they are loaded.
 */
public final class QuabefenItem {
    public final ArrayList items = new ArrayList<>();
    public final ListAdapter adapter;
    public final ObservableInt contentVisibility = new ObservableInt(8);
    public final ObservableInt progressVisibility = new ObservableInt(0);
    public final ObservableInt errorVisibility = new ObservableInt(8);
    /** How many times a list was handed to the adapter. */
    public int reloadCount;

    public QuabefenItem(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setContentVisibility(int visibility) {
        contentVisibility.set(visibility);
    }

    public void setProgressVisibility(int visibility) {
        progressVisibility.set(visibility);
    }

    public void setErrorVisibility(int visibility) {
        errorVisibility.set(visibility);
    }
}
