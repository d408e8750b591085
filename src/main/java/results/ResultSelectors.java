package results;

import app.callbacks.ActivityResultEvent;
import app.watching.WebViewFragment;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import jp.lanvavex.sumo.R;

/**
 * Result steps picked by kind: 3 maps a web page's result to the URI it carries (null when none);
 * 4 passes the video fragment's orientation change callbacks.
 */
public final class ResultSelectors implements Function<Object, Object>, Predicate<Object> {
    public final int kind;

    public ResultSelectors(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        final ActivityResultEvent event = (ActivityResultEvent) value;
        return event.data == null ? null : WebViewFragment.uriFromIntent(event.data).orNull();
    }

    @Override
    public final boolean test(Object value) {
        return ((ActivityResultEvent) value).requestCode == R.id.video_fragment_orientation_changed_callback;
    }
}
