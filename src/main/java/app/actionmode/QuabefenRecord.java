package app.actionmode;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Bound state of a ranking-table list: which of content, loading and error shows, the rows, and
 * the adapter the rows go to.
 */
public final class QuabefenRecord extends BaseObservable {
    public int contentVisibility;
    public int loadingVisibility;
    public int errorVisibility;
    public final ArrayList items = new ArrayList();
    public ListAdapter adapter;
}
