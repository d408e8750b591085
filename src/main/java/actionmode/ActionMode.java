/*
 * Defines the contract for a contextual action mode: a title and subtitle, an optional custom
 * view, a menu with its inflater, and a finish step. The nested Callback2 interface is what the
 * host implements to react as the mode's menu is created, prepared, clicked and destroyed. The tag
 * field is free for callers, and titleOptional holds the flag that setTitleOptional receives.
 */
package actionmode;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

public abstract class ActionMode {
    public Object tag;
    public boolean titleOptional;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuBuilder getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setTitle(int resId);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleOptional(boolean titleOptional);

    /**
     * In the implementation shown, invalidate and menu mode changes call onPrepareActionMode, menu
     * selections call onActionItemClicked, and the first finish calls onDestroyActionMode.
     */
    public interface Callback2 {
        boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem);

        boolean onCreateActionMode(ActionMode actionMode, MenuBuilder menu);

        void onDestroyActionMode(ActionMode actionMode);

        boolean onPrepareActionMode(ActionMode actionMode, MenuBuilder menu);
    }
}
