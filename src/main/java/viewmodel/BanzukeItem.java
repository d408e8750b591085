package viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

import app.billing.CallbackDispatcher;
import app.di.Singletons;
import app.groups.Group;
import app.groups.GroupAdapter;
import app.groups.Section;
import app.prinoro.UserRestorer;
import app.push.ActionDispatcher;
import app.scheduler3.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.functions.Functions;
import jp.lanvavex.sumo.app.contents.column.ColumnRepository;
import model.Column;

/**
 * State of one column's article list (column_detail_fragment): the column, the pages of articles
 * loaded so far (one section each, the first with the column header), and which of list, progress
 * and error shows. Pages hold {@link #PAGE_SIZE} articles; the next page is asked for by the
 * endless scroll listener.
 */
public final class BanzukeItem extends BaseObservable {
    /** Articles per page, as the repository asks for them. */
    public static final int PAGE_SIZE = 100;

    public final Context context;
    public final String columnId;
    public final ColumnRepository repository = new ColumnRepository();
    public final GroupAdapter adapter = new GroupAdapter();
    public final ArrayList<Group> sections = new ArrayList<>();
    /** The column, once the first page has loaded. */
    public Column column;
    /** Pages loaded so far, which is also the index of the next page to load. */
    public int loadCount;
    /**
     * Passed to each back-number row as its "enabled" flag: members open every article; for others
     * the older articles are marked members-only and do not open.
     */
    public final boolean itemListener;

    public int successVisibility = 8;
    public int loadingVisibility = 0;
    public int errorVisibility = 8;
    public int offlineVisibility = 8;

    public BanzukeItem(Context context, String columnId) {
        this.context = context;
        this.columnId = columnId;
        this.itemListener = new UserRestorer(context).restore().isTanimachi();
    }

    /**
     * Loads the column again from its first page (the first load, the toolbar's reload, a retry):
     * the column header with the first page (CallbackDispatcher); the endless scroll listener asks
     * for later pages. On completion ActionDispatcher shows the list.
     */
    public void load() {
        loadCount = 0;
        sections.clear();
        setErrorVisibility(8);
        setOfflineVisibility(8);
        setListVisibility(8);
        setProgressVisibility(0);
        Completable.create(new CallbackDispatcher(this, 0))
                .subscribeOn(Singletons.io)
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe(new ActionDispatcher(this, 10), Functions.ON_ERROR_MISSING);
    }

    /** The index of the page to load next, or 0 when the last page came back short. */
    public int nextPage() {
        if (sections.isEmpty()) {
            return 0;
        }
        Section last = (Section) sections.get(sections.size() - 1);
        return last.getItemCount() - last.getHeaderItemCount() >= PAGE_SIZE ? loadCount : 0;
    }

    public void setListVisibility(int visibility) {
        successVisibility = visibility;
        notifyPropertyChanged(17);
    }

    public void setProgressVisibility(int visibility) {
        loadingVisibility = visibility;
        notifyPropertyChanged(16);
    }

    public void setErrorVisibility(int visibility) {
        errorVisibility = visibility;
        notifyPropertyChanged(5);
    }

    /** The error layout carries the retry button. */
    public void setRetryVisibility(int visibility) {
        setErrorVisibility(visibility);
    }

    public void setOfflineVisibility(int visibility) {
        offlineVisibility = visibility;
    }
}
