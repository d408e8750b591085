/*
 * Applies a value to the stored target according to kind. Kind 0 looks up the zenvero for a video
 * id and passes any found to the toolbar through ActivityCallbackConsumer kind 2. Kind 1 opens a
 * URI from the portal screen, kind 2 writes a term's yomi into a text view, and kind 3 appends
 * stats to a list. Any other kind defers a consumer until the playback fragment is ready. Each
 * branch casts target and value to its own types, so a mismatch throws ClassCastException.
 */
package app.callbacks2;

import java.util.List;

import android.widget.TextView;

import java.net.URI;

import jp.lanvavex.sumo.app.activities.detail.VideoActivity;
import jp.lanvavex.sumo.app.activities.top.PortalActivity;
import jp.lanvavex.sumo.app.contents.glossary.Term;
import jp.lanvavex.sumo.app.contents.parts.video.VideoPlaybackFragment;

import app.milevan.ZenveroRepository;
import app.callbacks.CallbackRunnable;
import app.dispatch.Maybe;
import routing.UrlRequester;
import app.stats.MivibexInfo;
import app.ui.DefaultToolbarFragment;
import app.util.function.ValueConsumer;

import org.slf4j.Logger;

public final class VideoConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public VideoConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        switch (kind) {
            case 0: {
                VideoActivity videoActivity = (VideoActivity) target;
                String id = (String) param;
                String tag = VideoActivity.fragmentTag;
                // The zenvero id is the part before the first "_". For example, "202401_3" finds
                // 202401. An id with no "_" is parsed whole, and a non-numeric part throws
                // NumberFormatException.
                Maybe observable = new ZenveroRepository(videoActivity).find(Integer.parseInt(id.split("_")[0]));
                // zenveroCallbacks is the toolbar fragment that ActivityCallbackConsumer kind 2
                // hands the zenvero to.
                DefaultToolbarFragment toolbarFragment = videoActivity.zenveroCallbacks;
                // The toolbar gets the zenvero only when the repository finds one.
                observable.ifPresent(new ActivityCallbackConsumer(toolbarFragment, 2));
                break;
            }
            case 1: {
                PortalActivity portalActivity = (PortalActivity) target;
                URI uri = (URI) param;
                Logger logger = PortalActivity.LOG;
                // The portal activity serves as the context from which UrlRequester opens the URI.
                UrlRequester.open(portalActivity, uri);
                break;
            }
            case 2: {
                Term term = (Term) target;
                TextView view = (TextView) param;
                view.setText(term.getYomi());
                break;
            }
            case 3:
                ((List) target).add((MivibexInfo) param);
                break;
            default: {
                VideoPlaybackFragment fragment = (VideoPlaybackFragment) target;
                ValueConsumer value = (ValueConsumer) param;
                Logger logger = VideoPlaybackFragment.logger;
                // The consumer is not called here; it is wrapped in a CallbackRunnable with kind 4
                // and passed to the fragment's runWhenReady.
                fragment.runWhenReady(new CallbackRunnable(4, fragment, value));
                break;
            }
        }
    }
}
