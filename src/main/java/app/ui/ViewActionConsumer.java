/*
 * Holds one of fourteen actions, chosen by the kind set at construction: kinds 0 through 12, plus
 * a default branch. Each branch casts the stored target and the accepted value to the types its
 * kind expects, so a mismatched pairing throws ClassCastException when accept runs. The actions
 * span removing a drawer listener, dismissing fragments and adding overlays, loading content,
 * opening API URIs, setting up a web view, storing a user, filling a bundle and sending an error
 * to an Rx SingleEmitter.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import java.net.URI;
import java.util.ArrayList;

import app.quabefen.ui.TabSyncHelper;
import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleFragment;
import app.dispatch.Maybe;
import app.dispatch.TabItemConsumer;
import app.fragments.VoteFragment2;
import app.bravera.EllaroBaseFragment;
import app.launch.init.ExtraLoggerTask;
import app.tracking.AppInitializer;
import app.ui3.SnackbarHelper;
import routing.UrlRequester;
import app.prinoro.UserRestorer;
import app.util.function.ValueConsumer;
import app.util2.LocaleHelper;
import app.watching.PageWebViewClient;
import app.watching.WebViewFragment;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.TanimachiActivity;
import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.top.TorikumiActivity;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiDaysFragment;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiVideoFragment;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.domain.user.User;

public final class ViewActionConsumer
implements ValueConsumer {

    /**
     * Values 0 through 12 have their own case, and any other value reaches the SingleEmitter error
     * branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come in the order target first, then kind, as in ActionConsumer.
     */
    public ViewActionConsumer(Object object, int n) {
        kind = n;
        target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0: {
                DrawerLayout layout = (DrawerLayout) target;
                androidx.appcompat.app.ActionBarDrawerToggle toggle = (androidx.appcompat.app.ActionBarDrawerToggle) object;
                // Detaches the toggle from the drawer's listeners
                if (toggle != null) {
                    layout.removeDrawerListener(toggle);
                }
                return;
            }
            case 1: {
                TanimachiActivity activity = (TanimachiActivity) target;
                // Dismisses the fragment that TanimachiActivity stores under its fragment tag.
                FragmentDismisser.dismissFragment(activity.getSupportFragmentManager(), TanimachiActivity.FRAGMENT_TAG);
                return;
            }
            case 2: {
                ((VideoActivity) target).loadContent();
                return;
            }
            case 3: {
                TorikumiActivity activity = (TorikumiActivity) target;
                // When no fragment is attached under that tag, the Maybe is empty and nothing
                // happens. A fragment of another class under that tag throws ClassCastException.
                Maybe.ofNullable((TorikumiDaysFragment) activity.getSupportFragmentManager().findFragmentByTag(TorikumiActivity.FRAGMENT_TAG))
                        .ifPresent(new FragmentActionConsumer(1));
                return;
            }
            case 4: {
                ExtraLoggerTask task = (ExtraLoggerTask) target;
                ((AppInitializer.AppLifecycleListener) object).attach(task.application);
                return;
            }
            case 5: {
                EllaroBaseFragment fragment = (EllaroBaseFragment) target;
                View view = (View) object;
                // getContext returns null once the fragment is detached, so this branch must run
                // while the fragment is attached.
                SnackbarHelper.showSnackbar(view, fragment.getContext().getString(R.string.android_failed_to_change_notification));
                return;
            }
            case 6: {
                View view = (View) target;
                String torikumiId = (String) object;
                // The id is placed into the path unchanged; for example, id "abc" gives
                // "/api/v1/torikumi/abc".
                URI uri = UrlRequester.buildUri(String.format(LocaleHelper.currentLocale(view.getContext()), "/api/v1/torikumi/%s", torikumiId));
                Context context = view.getContext();
                // Opening needs a LifecycleActivity, so a view whose context is any other kind of
                // Context does nothing.
                if (context instanceof LifecycleActivity) {
                    UrlRequester.open((LifecycleActivity) context, uri);
                }
                return;
            }
            case 7: {
                TorikumiVideoFragment fragment = (TorikumiVideoFragment) target;
                WebViewFragment webViewFragment = (WebViewFragment) object;
                webViewFragment.loadUri(TorikumiVideoFragment.buildVideoUri(fragment.getTorikumiId(), false));
                Maybe.None none = Maybe.none();
                // After the video URI is loaded, an empty result is delivered under the refresh
                // callback id.
                fragment.activityResultHelper.deliverResult(none, R.id.torikumi_detail_fragment_refresh_callback, true);
                return;
            }
            case 8: {
                VoteFragment2 fragment = (VoteFragment2) target;
                PageWebViewClient bridge = (PageWebViewClient) object;
                // Exposes the client to page JavaScript under the global name "bridge". WebView
                // makes it available only from the next page load onward.
                fragment.getWebView().addJavascriptInterface(bridge, "bridge");
                return;
            }
            case 9: {
                UserRestorer restorer = (UserRestorer) target;
                User user = (User) object;
                // Builds a new UserStore on the restorer's context for each save.
                new UserRestorer.UserStore(restorer.context).save(user);
                return;
            }
            case 10: {
                VideoPlaybackFragment fragment = (VideoPlaybackFragment) target;
                LifecycleFragment overlay = (LifecycleFragment) object;
                FragmentManager manager = fragment.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.overlay_frame, overlay, null);
                // commitAllowingStateLoss lets the overlay be added even after the fragment's
                // state is saved. In that case, the overlay can be lost when the fragment is
                // restored.
                transaction.commitAllowingStateLoss();
                return;
            }
            case 11: {
                TabSyncHelper helper = (TabSyncHelper) target;
                TabLayout.Tab tab = (TabLayout.Tab) object;
                // Looks up the item for the tab's position and passes it to TabItemConsumer kind
                // 10. Nothing happens when no item matches.
                TabSyncHelper.findMatchingItem(tab.getPosition()).ifPresent(new TabItemConsumer(helper, 10));
                return;
            }
            case 12: {
                Bundle bundle = (Bundle) target;
                String membership = (String) object;
                // Stores the value under the key "membership", replacing any earlier value.
                bundle.putString("membership", membership);
                return;
            }
            default: {
                io.reactivex.rxjava3.core.SingleEmitter emitter = (io.reactivex.rxjava3.core.SingleEmitter) target;
                Exception e = (Exception) object;
                ((io.reactivex.rxjava3.core.SingleEmitter) emitter).onError(e);
                return;
            }
        }
    }
}
