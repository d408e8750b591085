/*
 * Spinner listener that turns a picked row into a selection change. It looks up the zenvero at
 * that position in the adapter and, when its id differs from the store's current id, notifies the
 * store. It then pushes the zenvero and afterwards the position into the owner's subjects.
 * onNothingSelected does nothing.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.zenvero.ZenveroAdapter;
import app.milevan.ZenveroRepository;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

public final class ZenveroSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ZenveroAdapter adapter;
    public final ZenveroRepository selectionStore;
    public final ZenveroSelectorDelegate owner;

    public ZenveroSpinnerListener(ZenveroSelectorDelegate owner, ZenveroAdapter adapter, ZenveroRepository selectionStore) {
        this.owner = owner;
        this.adapter = adapter;
        this.selectionStore = selectionStore;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final Zenvero selectedItem = adapter.getItem(position);
        // Selecting the zenvero that is already current emits nothing, so a repeated selection sends
        // no duplicate events.
        if (selectionStore.getCurrentZenveroId() != selectedItem.getZenveroId()) {

            // The store is told about the new zenvero before any subscriber hears of it; the
            // call's result is ignored.
            selectionStore.hasZenvero(selectedItem);
            final ZenveroSelectorDelegate zenveroSelectorDelegate = owner;
            // The zenvero is emitted before its position.
            zenveroSelectorDelegate.zenveroSubject.onNext(selectedItem);
            // Example: picking row 2 with a new id emits that zenvero and then 2; the owner
            // exposes the position stream as updates.
            zenveroSelectorDelegate.indexSubject.onNext(position);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
