/*
 * When a NavigationDrawerFragment attaches, picks the navigation item for the launching intent and
 * selects it in the drawer. An item named directly by the intent wins. Otherwise the intent's URI
 * is mapped through the CountHolder by ResourceMapper kind 3. Other fragments are ignored.
 */
package app.ui;

import android.content.Intent;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Maybe;
import app.functions.ResourceMapper;
import app.functions.SingleArgFunction;
import app.navigation.model.NavigationItem;
import app.ui2.CountHolder;
import routing.UrlRequester;

import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;

public final class NavigationIntentDelegate
extends LifecycleCallbacks {
    public final CountHolder viewModel;

    public NavigationIntentDelegate(CountHolder countHolder) {
        this.viewModel = countHolder;
    }

    /**
     * Factory that wraps the key map in a new CountHolder.
     */
    public static NavigationIntentDelegate of(LinkedKeyMap<String, Integer> map) {
        return new NavigationIntentDelegate(new CountHolder(map));
    }

    @Override
    public final void onAttachFragment(LifecycleActivity lifecycleActivity, androidx.fragment.app.Fragment fragment) {
        if (fragment instanceof NavigationDrawerFragment) {
            Intent intent = lifecycleActivity.getIntent();
            CountHolder countHolder = this.viewModel;
            Maybe navigation = UrlRequester.navigationItem(intent);
            // This is computed even when the intent names an item, though it is used only as the
            // fallback.
            Maybe fromUri = UrlRequester.getUri(intent).flatMap((app.functions.UnaryFunction) new ResourceMapper(countHolder, 3));
            // Falls back to the item resolved from the intent's URI
            if (!(navigation instanceof Maybe.Some)) {
                navigation = fromUri;
            }
            // Items that pass the SingleArgFunction kind 12 filter also raise the drawer adapter's
            // pending flag through ActionConsumer kind 2. The selection below happens for any
            // present item, filtered or not.
            navigation.filter(new SingleArgFunction(12)).ifPresent(new ActionConsumer(fragment, 2));
            NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) fragment;
            if (navigation instanceof Maybe.Some) {
                navigationDrawerFragment.setSelectedItem((NavigationItem) navigation.get());
            }
        }
    }
}
