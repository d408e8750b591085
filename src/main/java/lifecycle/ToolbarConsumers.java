package lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import app.ui.ZenveroToolbarFragment;
import app.ui2.FeaturedTitleLabel;
import app.util.function.ValueConsumer;

/**
 * Toolbar steps, picked by kind; kind 3 shows the page title found for the launch URI. It is
 * applied after the current lifecycle step, once the toolbar part has bound the toolbar.
 */
public final class ToolbarConsumers implements ValueConsumer<Object> {
    public final ZenveroToolbarFragment toolbarConfig;
    public final int kind;

    public ToolbarConsumers(ZenveroToolbarFragment toolbarConfig, int kind) {
        this.toolbarConfig = toolbarConfig;
        this.kind = kind;
    }

    @Override
    public final void accept(Object title) {
        final int resId = title instanceof FeaturedTitleLabel ? ((FeaturedTitleLabel) title).titleResId : (Integer) title;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                toolbarConfig.toolbarHelper.toolbar.ifPresent(new ValueConsumer<Toolbar>() {
                    @Override
                    public void accept(Toolbar toolbar) {
                        toolbar.setTitle(resId);
                    }
                });
            }
        });
    }
}
