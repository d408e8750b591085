/*
 * Backs the column list screen through data binding. load() shows the progress view, fetches all
 * columns from the repository off the main thread and, back on the Android scheduler, either
 * builds the rows or shows the error layout. The first column becomes the large newest card and
 * the rest become back-number rows, all sharing one click handler.
 */
package viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.ClickHandler;
import app.column.BackNumberItem;
import app.column.NewestColumnItem;
import app.columnlist.ColumnScreenClickHandler;
import app.di.Singletons;
import app.groups.Group;
import app.groups.GroupAdapter;
import app.scheduler3.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import jp.lanvavex.sumo.app.contents.column.ColumnRepository;
import model.Column;

/**
 * State of the column list (column_list_fragment): every column with its newest article, the
 * newest column first as a large card, and which of list, progress and error shows.
 */
public final class BanzukeRecord extends BaseObservable {
    public final Context context;
    public final ColumnRepository repository = new ColumnRepository();
    public final GroupAdapter adapter = new GroupAdapter();
    /** Opens a column or an article from a row. */
    public final ColumnScreenClickHandler rowClickHandler = new ColumnScreenClickHandler(this);
    /** The error layout's retry button. */
    public final View.OnClickListener clickListener = new ClickHandler(this, 3);

    /**
     * 8 is View.GONE and 0 is View.VISIBLE, so only the progress view shows until the first load
     * finishes.
     */
    public int successVisibility = 8;
    public int loadingVisibility = 0;
    public int errorVisibility = 8;

    public BanzukeRecord(Context context) {
        this.context = context;
    }

    /** Retry from the error layout. */
    public void handleClick() {
        load();
    }

    public void load() {
        setVisibilities(8, 0, 8);
        Single.fromCallable(repository::listAllColumns)
                .subscribeOn(Singletons.io)
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe(this::show, error -> setVisibilities(8, 8, 0));
    }

    private void show(ArrayList<Column> columns) {
        List<Group> rows = new ArrayList<>();
        for (Column column : columns) {
            // Only the first pass finds rows empty. For columns A, B, C, A becomes the card and B,
            // C become back-number rows; no columns leave the adapter empty.
            if (rows.isEmpty()) {
                NewestColumnItem item = new NewestColumnItem(column);
                item.clickHandler = rowClickHandler;
                rows.add(item);
            } else {
                BackNumberItem item = new BackNumberItem(column);
                item.clickListener = rowClickHandler;
                rows.add(item);
            }
        }
        adapter.replaceItems(rows);
        setVisibilities(0, 8, 8);
    }

    /**
     * Each call passes exactly one 0, so just one of list, progress and error shows. Each field is
     * announced by its binding id right after it is set.
     */
    private void setVisibilities(int list, int progress, int error) {
        successVisibility = list;
        notifyPropertyChanged(17);
        loadingVisibility = progress;
        notifyPropertyChanged(16);
        errorVisibility = error;
        notifyPropertyChanged(5);
    }
}
