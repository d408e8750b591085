/*
 * Holds one of eleven actions, chosen by the kind set at construction: kinds 0 through 9, plus a
 * default branch for any other kind. Each branch casts the stored target and the accepted value to
 * the types its kind expects. A kind paired with the wrong target or value therefore throws
 * ClassCastException when accept runs, not when the object is built. The actions cover detaching a
 * drawer toggle, toolbar messages, dismissing and showing fragments, loading a URI into a web
 * view, emitting on a subject, removing a fragment, wiring full-screen state and building day
 * tabs.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;

import java.net.URI;

import app.zenvero.ZenveroItem;
import app.quabefen.ui.TabSyncHelper;
import app.callbacks.LifecycleFragment;
import app.dispatch.Observable;
import app.fragments.RankingsFragment;
import app.util.function.ValueConsumer;
import mediacontrol.MediaControllerViewModel;
import app.watching.WebViewFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.ColumnDetailActvitiy;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

public final class ActionConsumer
implements ValueConsumer {

    /**
     * Chooses the branch in accept. Values 0 through 9 have their own case, and every other value
     * falls to the default tab-building branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come in the order target first, then kind.
     */
    public ActionConsumer(Object object, int n) {
        kind = n;
        target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0: {
                DrawerStateDelegate delegate = (DrawerStateDelegate) target;
                DrawerLayout layout = (DrawerLayout) object;
                // Hands the drawer layout to ViewActionConsumer kind 0, which removes the
                // delegate's toggle from the layout's listeners. Nothing happens when no toggle
                // was built. DrawerStateDelegate.onResume reaches this branch with its drawer
                // layout.
                delegate.drawerFragmentCallback.ifPresent(new ViewActionConsumer(layout, 0));
                return;
            }
            case 1:
                ((ToolbarScreenFragment) target).showToolbarMessage((String) object);
                return;
            // Ignores the accepted value and only raises the drawer adapter's checkedAtPending
            // flag. NavigationIntentDelegate uses this for navigation items that pass its filter.
            case 2: {
                ((NavigationDrawerFragment) target).getDrawerAdapter().checkedAtPending = true;
                return;
            }
            case 3: {
                ColumnDetailActvitiy activity = (ColumnDetailActvitiy) target;
                FragmentDismisser.dismissFragment(activity.getSupportFragmentManager(), ColumnDetailActvitiy.fragmentTag);
                return;
            }
            case 4: {
                WithZenveroSelectorActivity activity = (WithZenveroSelectorActivity) target;
                LifecycleFragment fragment = (LifecycleFragment) object;
                activity.fragmentNavigator.show(fragment, WithZenveroSelectorActivity.CONTENT_FRAGMENT_TAG);
                return;
            }
            case 5: {
                RankingsFragment rankingsFragment = (RankingsFragment) target;
                LifecycleFragment fragment = (LifecycleFragment) object;
                // Registers the rankings fragment as the accepted fragment's callback target under
                // the ranking callback id.
                fragment.setCallbackId(R.id.kantoseishin_ranking_callback, rankingsFragment);
                return;
            }
            case 6: {
                // Here the roles are swapped: the target is the URI, and the accepted value is the
                // fragment that loads it.
                URI uri = (URI) target;
                WebViewFragment webViewFragment = (WebViewFragment) object;
                webViewFragment.loadUri(uri);
                return;
            }
            case 7:
                ((io.reactivex.rxjava3.subjects.BehaviorSubject) target).onNext((Observable) object);
                return;
            case 8: {
                androidx.fragment.app.FragmentTransaction transaction = (androidx.fragment.app.FragmentTransaction) target;
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) object;
                // commit only schedules the removal, so the fragment is still attached right after
                // this call returns.
                transaction.remove(fragment).commit();
                return;
            }
            case 9: {
                VideoPlaybackFragment fragment = (VideoPlaybackFragment) target;
                MediaControllerViewModel viewModel = (MediaControllerViewModel) object;
                io.reactivex.rxjava3.core.Observable<Boolean> fullScreenChecked = viewModel.mediaController.getFullScreenCheckedObservable();
                io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> readySubject = fragment.readySubject;
                // Subscribes a SwitchCallback that holds the fragment's readySubject to the media
                // controller's full-screen checked stream.
                fullScreenChecked.subscribe(new SwitchCallback(readySubject, 14));
                return;
            }
            default: {
                TabSyncHelper helper = (TabSyncHelper) target;
                ZenveroItem item = (ZenveroItem) object;
                TabLayout tabLayout = helper.tabLayout;
                // Inflates a day tab view without a parent and fills its label and suffix from the
                // item.
                View view = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.torikumi_day, null);
                ((TextView) view.findViewById(R.id.torikumi_day_label)).setText(item.label);
                ((TextView) view.findViewById(R.id.torikumi_day_suffix_label)).setText(item.suffix);
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(view);
                // Selects the new tab only when it is the first. With zero tabs the flag is true,
                // so the first day added becomes selected, and later days are appended unselected.
                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                return;
            }
        }
    }
}
