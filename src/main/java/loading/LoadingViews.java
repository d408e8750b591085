package loading;

import android.view.View;

/**
 * The two views of a screen that loads its content: the progress indicator and the content it
 * replaces once loading has finished.
 */
public final class LoadingViews {
    public final Part progress;
    public final Part content;

    public LoadingViews(View progress, View content) {
        this.progress = new Part(progress);
        this.content = new Part(content);
    }

    /** One of the views, shown or hidden with View visibility values (VISIBLE, GONE). */
    public static final class Part {
        public final View view;

        public Part(View view) {
            this.view = view;
        }

        public void applyVisibility(int visibility) {
            view.setVisibility(visibility);
        }
    }
}
