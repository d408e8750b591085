package app.ui;

import android.view.Menu;
import android.view.MenuItem;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.functions.ResourceMapper;
import jp.lanvavex.sumo.R;

public abstract class RefreshMenuHandler extends LifecycleCallbacks {
    public final jb.c_2<Integer> refreshSubject = new jb.c_2<>();
    public final ha.v_2 refreshObservable = new ha.v_2<>(refreshSubject);

    @Override
    public final boolean onMenuItemClicked(MenuItem item) {
        // Only the refresh menu item is consumed; any other item returns false so the click is
        // reported as unhandled.
        if (p9.k_2.b(new Integer[]{R.id.refresh_menu}).d(new ResourceMapper(item, 2))) {
            Integer itemId = item.getItemId();
            refreshSubject.f(itemId);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onCreateMenu(LifecycleActivity activity, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.refresh_menu, menu);
        // The menu is always inflated, so every host activity shows the refresh item.
        return true;
    }
}
