package widgets;

import android.view.View;

import app.playback.PreparationState;
import app.util.function.ValueConsumer;

/**
 * Shows a view while its player loads; kind names the view (17: the loading indicator). The
 * preparation states come on a background scheduler, so the view is changed on its own thread.
 */
public final class ViewBinder implements ValueConsumer<Object> {
    public final View view;
    public final int kind;

    public ViewBinder(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void accept(Object state) {
        boolean loading = state == PreparationState.PREPARING || state == PreparationState.BUFFERING;
        view.post(() -> view.setVisibility(loading ? View.VISIBLE : View.GONE));
    }
}
