/*
 * Implements ValueConsumer as one class in which kind, fixed at construction, picks which of
 * several unrelated actions accept runs. target is the captured object and value is the consumed
 * argument. Most kinds act on screen objects: appending a character, showing or hiding a TextView,
 * loading a URL, refreshing or reloading a fragment, changing the selected day, highlighting a tab
 * or attaching a video surface. Any other kind falls to a branch that adds an access-token header
 * to a request builder.
 */
package app.dispatch;

import android.database.DataSetObserver;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import app.quabefen.ui.TabSyncHelper;
import app.functions.MappingFunction;
import app.functions.ObjectMapper;
import app.playback.VideoPlayerImpl;
import app.tracking.AppInitializer;
import app.ui.SwitchConsumer2;
import app.util.function.ValueConsumer;

import app.zenvero.ZenveroItem;

import app.reload.Reloadable;

import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;
import jp.lanvavex.sumo.app.activities.top.EllaroNativeActivity;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.activities.top.WebViewActivityForGallery;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiListFragment;
import jp.lanvavex.sumo.domain.user.User;

import okhttp3.Request;

public final class SwitchConsumer implements ValueConsumer {

    public final int kind;

    public final Object target;


public SwitchConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
        }
@Override
public final void accept(final Object value) {
// Each instance always runs the same branch, and value is cast to whatever that branch expects, so
// a value of the wrong type throws ClassCastException.
switch (kind) {
case 0: {
    ((StringBuilder)target).append((Character)value);
    break;
}
case 1: {
    final TextView textView = (TextView)value;
    final String previewText = (String)target;
    textView.setVisibility(View.VISIBLE);
    textView.setText((CharSequence)previewText);
    break;
}
case 2: {
    final SupportDeskActivity this2 = (SupportDeskActivity)target;
    // The nested consumer runs only when a fragment tagged with SupportDeskActivity.cacheKey is
    // found, and it gets this activity as its target with kind 3.
    Maybe.of(this2.getSupportFragmentManager().findFragmentByTag(SupportDeskActivity.cacheKey)).ifPresent(new SwitchConsumer2(this2, 3));
    break;
}
case 3: {
    final EllaroNativeActivity this3 = (EllaroNativeActivity)target;
    final String s = (String)value;
    this3.ellaroModule.loadUrl(s);
    break;
}
case 4: {
    final PortalActivity portalActivity = (PortalActivity)target;
    portalActivity.getSummaryFragment().refresh();
    break;
}
case 5: {
    final WebViewActivityForGallery webViewActivityForGallery = (WebViewActivityForGallery)target;
    // The fragment found by tag passes through two mappers, and reload runs only when the chain
    // ends in a Some holding a non-null Reloadable, so a missing fragment does nothing.
    final Maybe maybe = Maybe.of(webViewActivityForGallery.getSupportFragmentManager().findFragmentByTag(WebViewActivityForGallery.FRAGMENT_TAG)).flatMap(new MappingFunction(18)).map(new ObjectMapper(19));
    if (maybe instanceof Maybe.Some) {
        final Reloadable reloadable = (Reloadable)maybe.orNull();
        if (reloadable != null) {
            reloadable.reload();
        }
    }
    break;
}
case 6: {
    final TextView textView2 = (TextView)target;
    textView2.setVisibility(View.GONE);
    break;
}
case 7: {
    final TorikumiListFragment torikumiListFragment = (TorikumiListFragment)target;
    final ZenveroItem zenveroItem = (ZenveroItem)value;
    final TorikumiListFragment.DayAdapter dayAdapter = torikumiListFragment.dayAdapter;
    final int day = zenveroItem.day;
    // Choosing the day that is already selected changes nothing and sends no notifications.
    if (day != dayAdapter.selectedDay) {
        dayAdapter.selectedDay = day;
        // Notify the pager's own observer, then every registered observer.
        synchronized (dayAdapter) {
            final DataSetObserver observer = dayAdapter.b;
            if (observer != null) {
                observer.onChanged();
            }
        }
        dayAdapter.a.notifyChanged();
    }
    break;
}
case 8: {
    final User user = (User)target;
    ((AppInitializer.AppLifecycleListener)value).onUserCreated(user);
    break;
}
case 9: {
    final VideoPlayerImpl videoPlayer = (VideoPlayerImpl)target;
    final SurfaceTexture surfaceTexture = (SurfaceTexture)value;
    videoPlayer.mediaPlayer.setSurface(new Surface(surfaceTexture));
    break;
}
case 10: {
    final TabSyncHelper tabSyncHelper = (TabSyncHelper)target;
    final ZenveroItem zenveroItem = (ZenveroItem)value;
    // Days count from 1 and tabs from 0, so day 3 highlights tab 2, and the item is then pushed to
    // pendingUpdates.
    TabSyncHelper.highlightTab(tabSyncHelper.tabLayout, zenveroItem.day - 1);
    tabSyncHelper.pendingUpdates.onNext(zenveroItem);
    break;
}
// Every kind outside 0 to 10 ends up here and adds the token in value as the X-Sumo-Access-Token
// header.
default: {
    ((Request.Builder)target).addHeader("X-Sumo-Access-Token", (String)value);
    break;
}
}
    }
}
