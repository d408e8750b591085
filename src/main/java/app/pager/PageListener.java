package app.pager;

import android.view.View;

/**
 * A pager adapter that builds its own tab views.
 */
public interface PageListener {
    View createTabView(int position);
}
