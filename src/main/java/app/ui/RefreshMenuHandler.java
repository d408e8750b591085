/*
 * Base lifecycle callbacks that add a refresh item to the options menu and turn clicks on it into
 * events. onCreateMenu inflates refresh_menu, and onMenuItemClicked pushes the item id into
 * refreshSubject, which subclasses read through the hidden refreshObservable.
 */
package app.ui;

import android.view.Menu;
import android.view.MenuItem;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.functions.ResourceMapper;
import jp.lanvavex.sumo.R;

public abstract class RefreshMenuHandler extends LifecycleCallbacks {
    public final io.reactivex.rxjava3.subjects.PublishSubject<Integer> refreshSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
    public final io.reactivex.rxjava3.core.Observable refreshObservable = new io.reactivex.rxjava3.internal.operators.observable.ObservableHide(refreshSubject);

    @Override
    public final boolean onMenuItemClicked(MenuItem item) {
        // The one-element id list is tested with ResourceMapper bound to the clicked item. A match
        // emits the id and returns true to mark the click handled; anything else returns false and
        // emits nothing.
        if (app.dispatch.Observable.of(new Integer[]{R.id.refresh_menu}).exists((app.functions.UnaryFunction) new ResourceMapper(item, 2))) {
            Integer itemId = item.getItemId();
            refreshSubject.onNext(itemId);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onCreateMenu(LifecycleActivity activity, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return true;
    }
}
