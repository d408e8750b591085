/*
 * One consumer class covering many small callbacks. The type chosen at construction decides how
 * target is cast and what happens to each accepted value: storing a subtitle in a Bundle,
 * refreshing screen fragments, reloading web views, starting intents, or adding HTTP headers. Each
 * type must be paired with the matching target and value classes, because a mismatch fails a cast
 * with ClassCastException. Types 12 and above, and negative types, all fall to the default branch.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.common.Helpers;
import app.dispatch.Observable;
import app.functions.SwitchFunction;
import app.util.function.ValueConsumer;
import app.ui3.SnackbarHelper;
import app.watching.WebViewFragment;
import help.HelpFragment;

import java.net.URI;

import jp.lanvavex.sumo.app.activities.detail.GlossaryActivity;
import jp.lanvavex.sumo.app.activities.detail.HighAchievementActivity;
import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.activities.detail.WithZenveroSelectorActivity;
import jp.lanvavex.sumo.app.activities.top.QuabefenDalrenoActivity;
import jp.lanvavex.sumo.app.activities.top.LaunchFromExternalActivity;
import jp.lanvavex.sumo.app.activities.top.WithNavigationActivity;
import jp.lanvavex.sumo.domain.auth.AuthHeaders;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import okhttp3.Headers;
import okhttp3.Request;

public final class SwitchConsumer2 implements ValueConsumer {
    public final int type;
    public final Object target;

    public SwitchConsumer2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Types 1, 2 and 5 ignore value and only refresh a fragment. Every other type uses value.
        switch (this.type) {
            case 0:
                ((Bundle) this.target).putString("sub_title", (String) value);
                return;
            case 1: {
                GlossaryActivity activity = (GlossaryActivity) this.target;
                activity.refresh();
                return;
            }
            case 2: {
                HighAchievementActivity activity = (HighAchievementActivity) this.target;
                FragmentRefresher.refresh(activity.getSupportFragmentManager(), HighAchievementActivity.FRAGMENT_TAG);
                return;
            }
            case 3: {
                SupportDeskActivity activity = (SupportDeskActivity) this.target;
                // value is the activity's current fragment. A HelpFragment is reloaded in place;
                // any other fragment goes through FragmentRefresher under SupportDeskActivity's
                // tag.
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) value;
                if (fragment instanceof HelpFragment) {
                    HelpFragment browser = (HelpFragment) fragment;
                    // With no WebView created yet there is nothing to reload, so the call does
                    // nothing.
                    if (browser.webView != null) {
                        if (!Helpers.isNetworkConnected(browser.getContext())) {
                            browser.showNetworkError();
                        } else if (!TextUtils.isEmpty(browser.webView.getUrl()) && browser.webView.getUrl().startsWith("data:")) {
                            // A data: page is replaced by the URL from the fragment arguments
                            browser.reloadingInitialUrl = true;
                            browser.webView.loadUrl(browser.getArguments().getString(HelpFragment.URL_KEY));
                        } else {
                            // Any other page, including one with an empty URL, is reloaded as it
                            // stands.
                            browser.webView.reload();
                        }
                    }
                } else {
                    FragmentRefresher.refresh(activity.getSupportFragmentManager(), SupportDeskActivity.FRAGMENT_TAG);
                }
                return;
            }
            case 4: {
                Zenvero zenvero = (Zenvero) this.target;
                WebViewFragment fragment = (WebViewFragment) value;
                // The current page path is mapped through SwitchFunction type 4 for this zenvero,
                // and the resulting URI is loaded.
                String path = ((URI) fragment.getHistory().current).getPath();
                fragment.loadUri((URI) new SwitchFunction(zenvero, 4).apply(path));
                return;
            }
            case 5: {
                QuabefenDalrenoActivity activity = (QuabefenDalrenoActivity) this.target;
                FragmentRefresher.refresh(activity.getSupportFragmentManager(), QuabefenDalrenoActivity.FRAGMENT_TAG);
                return;
            }
            case 6:
                ((LaunchFromExternalActivity) this.target).startActivity((Intent) value);
                return;
            case 7: {
                WithNavigationActivity activity = (WithNavigationActivity) this.target;
                WebViewFragment fragment = (WebViewFragment) value;
                activity.screenTracker.show(fragment, WithNavigationActivity.CACHE_KEY);
                return;
            }
            case 8:
                ((ValueConsumer) this.target).accept((URI) value);
                return;
            case 9:
                ((io.reactivex.rxjava3.subjects.BehaviorSubject) this.target).onNext((Observable) value);
                return;
            case 10: {
                String text = (String) this.target;
                View view = (View) value;
                SnackbarHelper.show(view, text);
                return;
            }
            case 11: {
                Headers.Builder builder = (Headers.Builder) this.target;
                AuthHeaders.BasicHeader header = (AuthHeaders.BasicHeader) value;
                // Headers.Builder.add keeps earlier entries with the same name, so two
                // BasicHeaders with one key both end up in the headers.
                builder.add(header.key, header.value);
                return;
            }
            default:
                ((Request.Builder) this.target).addHeader("X-Sumo-Access-Token", (String) value);
                return;
        }
    }

}
