/*
 * Runs one of twelve unrelated actions from a single ValueConsumer callback, chosen by the kind
 * passed to the constructor together with the object the action works on. accept casts the stored
 * target and the incoming value to the types its branch expects, so pairing a kind with the wrong
 * target or value type fails with ClassCastException only when the callback fires. Kinds 0 to 10
 * each have their own branch, and every other kind falls to the Bundle branch. Both fields are
 * final, so an instance always performs the same action on the same target.
 */
package app.callbacks2;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.net.URI;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.detail.KantoseishinRankingActivity;
import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;
import jp.lanvavex.sumo.app.activities.top.WithNavigationActivity;
import jp.lanvavex.sumo.app.contents.parts.navigation.NavigationDrawerFragment;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;
import jp.lanvavex.sumo.infra.tracking.CustomParamFactory;

import okhttp3.Request;

import org.slf4j.Logger;

import app.util.function.ValueConsumer;
import app.functions.UnaryFunction;
import app.functions.ValueConverter;
import app.bravera.EllaroBaseFragment;
import app.ui.fragment.SwitchConsumer;
import image.ImageLoader;
import image.ImageRequestBuilder;
import app.callbacks.LifecycleFragment;
import routing.UrlRequester;
import loading.ContentLoader;
import mediacontrol.MediaControllerViewModel;
import app.ui3.SnackbarHelper;
import app.navigation.model.NavigationItem;
import app.dispatch.Maybe;
import app.ui.FragmentDismisser;
import app.ui.ToolbarConfigFragment;
import app.ui.ToolbarHolder;
import app.fragments.VoteFragment;

public final class ActionConsumer implements ValueConsumer {
    public ActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                {
                KantoseishinRankingActivity target = (KantoseishinRankingActivity) this.target;
                Integer currentPosition = (Integer) value;
                Logger logger = KantoseishinRankingActivity.logger;
                // Removes the fragment kept under KantoseishinRankingActivity.cacheKey from the
                // activity's support fragment manager.
                FragmentDismisser.dismissFragment(target.getSupportFragmentManager(), KantoseishinRankingActivity.cacheKey);
                return;
            }
            case 1:
                {
                NavigationDrawerFragment target = (NavigationDrawerFragment) this.target;
                target.openMenuItem((NavigationItem) value);
                return;
            }
            case 2:
                {
                WelcomeActivity target = (WelcomeActivity) this.target;
                LifecycleFragment fragment = (LifecycleFragment) value;
                Logger logger = WelcomeActivity.LOG;
                target.loadFragmentOnce(fragment);
                return;
            }
            case 3:
                {
                ToolbarConfigFragment target = (ToolbarConfigFragment) this.target;
                int titleId = (Integer) value;
                ToolbarHolder holder = (ToolbarHolder) target.presenter.value;
                // A resource id of 0 is never a valid Android resource, so it leaves the subtitle
                // as it is; any other id is displayed.
                if (titleId == 0) {
                    // Throws NullPointerException when the presenter holds no ToolbarHolder;
                    // otherwise id 0 changes nothing.
                    holder.getClass();
                } else {
                    Maybe subtitle = com.google.android.gms.internal.measurement.a_2.o(8,
                            holder.toolbar
                                    .map(new ValueConverter(8)));
                    // When the lookup produces anything but Maybe.Some, nothing is shown and the
                    // view's visibility is not changed.
                    if (subtitle instanceof Maybe.Some) {
                        TextView subtitleView = (TextView) subtitle.get();
                        subtitleView.setVisibility(View.VISIBLE);
                        // setText(int) resolves titleId as a string resource, so the value must be
                        // a string resource id.
                        subtitleView.setText(titleId);
                    }
                }
                return;
            }
            case 4:
                {
                WithNavigationActivity target = (WithNavigationActivity) this.target;
                URI uri = (URI) value;
                Logger log = WithNavigationActivity.log;
                // Throws NullPointerException before opening anything if the activity is null.
                target.getClass();
                UrlRequester.open(target, uri);
                return;
            }
            case 5:
                {
                ImageView target = (ImageView) this.target;
                Uri uri = (Uri) value;
                ImageLoader imageLoader = ImageLoader.get();
                // The view is made visible in the same call, right after the request is handed to
                // into(), without waiting for any result.
                new ImageRequestBuilder(imageLoader, uri)
                        .into(target);
                target.setVisibility(View.VISIBLE);
                return;
            }
            case 6:
                {
                EllaroBaseFragment target = (EllaroBaseFragment) this.target;
                View view = (View) value;
                int defaultRequestCode = EllaroBaseFragment.DEFAULT_REQUEST_CODE;
                // The snackbar is attached to the passed view, and its text comes from the
                // fragment's resources.
                SnackbarHelper.showSnackbar(view, target.getString(R.string.android_failed_to_change_order));
                return;
            }
            case 7:
                {
                VoteFragment target = (VoteFragment) this.target;
                URI uri = (URI) value;
                Logger LOG = VoteFragment.LOG;
                // Unlike kind 4, the URI is opened in the fragment's host activity, not in the
                // target itself.
                UrlRequester.open(target.getHostActivity(), uri);
                return;
            }
            case 8:
                {
                ContentLoader target = (ContentLoader) this.target;
                UnaryFunction listener = (UnaryFunction) value;
                String fragmentTag = ContentLoader.fragmentTag;
                target.getClass();
                Maybe<FragmentManager> maybe;
                // If reading the fragment manager throws IllegalStateException, an empty Maybe is
                // used instead, so the listener is skipped rather than the exception escaping.
                try {
                    maybe = Maybe.of((FragmentManager) target.fragmentManager.get());
                } catch (IllegalStateException e) {
                    maybe = Maybe.empty();
                }
                // The listener runs, through SwitchConsumer kind 8, only when a fragment manager
                // was obtained.
                maybe.ifPresent(new SwitchConsumer(listener, 8));
                return;
            }
            case 9:
                {
                ViewGroup target = (ViewGroup) this.target;
                MediaControllerViewModel mediaControllerViewModel = (MediaControllerViewModel) value;
                Logger LOG = VideoPlaybackFragment.LOG;
                // Full width, own height and gravity BOTTOM place the media controller along the
                // bottom edge of the container when the container honours FrameLayout gravity.
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                target.addView(mediaControllerViewModel.mediaController, layoutParams);
                return;
            }
            case 10:
                {
                Request.Builder request = (Request.Builder) this.target;
                String userAgent = (String) value;
                // addHeader appends rather than replaces, so calling this twice on one builder
                // sends two User-Agent headers.
                request.addHeader("User-Agent", userAgent);
                return;
            }
            default:
                {
                // Every kind other than 0 to 10 lands here; the target must be a Bundle and the
                // value a String, written under key "path" and replacing any earlier value there.
                BaseBundle dst = (Bundle) this.target;
                String path = (String) value;
                Logger logger = CustomParamFactory.logger;
                dst.putString("path", path);
                return;
            }
        }
    }

    private final int kind;
    /**
     * The object the chosen branch acts on; its real type must match the kind, or the cast in
     * accept fails.
     */
    private final Object target;
}
