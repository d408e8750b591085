/*
 * Runs an action mode that shows its title, subtitle and custom view on an ActionBarContextView
 * and sends its own menu's events to a Callback2. The constructor builds a MenuBuilder on the
 * context view's context and registers this object as that menu's callback. Item selections then
 * reach onActionItemClicked, and menu mode changes prepare the menu again before the overflow
 * opens. finish reports destruction to the callback once, and later calls do nothing.
 */
package actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class StandaloneActionMode extends ActionMode implements MenuBuilder.Callback {
    public final Callback2 callback;
    public WeakReference<View> customViewRef;
    public boolean finished;
    public final ActionBarContextView contextView;
    public final Context context;
    public final MenuBuilder menu;

    public StandaloneActionMode(Context context, ActionBarContextView contextView, Callback2 callback) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        MenuBuilder menu = new MenuBuilder(contextView.getContext());
        // Items added to this menu default to show-as-action value 1 (SHOW_AS_ACTION_IF_ROOM)
        // unless they set their own.
        menu.setDefaultShowAsAction(1);
        this.menu = menu;
        // Registering this object makes the menu call onMenuItemSelected and onMenuModeChange
        // below.
        this.menu.setCallback(this);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        // The callback gets to update the items before the overflow menu is shown.
        invalidate();
        this.contextView.showOverflowMenu();
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // Only a weak reference is kept, so getCustomView returns null once the view has been
        // collected; passing null clears it.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // The resource is resolved with the constructor's context and then handled by the
        // CharSequence overload, as setTitle(int) also does.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // The flag is also stored in the field, but isTitleOptional reads it back from the context
        // view.
        this.titleOptional = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final void finish() {
        // This guard makes onDestroyActionMode run at most once for each instance.
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {
        return this.customViewRef != null ? this.customViewRef.get() : null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is made on every call, tied to the same context the menu was built with.
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        MenuBuilder menu = this.menu;
        // Each invalidate calls onPrepareActionMode on the same menu.
        this.callback.onPrepareActionMode(this, menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }
}
