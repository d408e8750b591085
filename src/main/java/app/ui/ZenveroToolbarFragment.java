/*
 * Base toolbar callback built from a ToolbarConfig. It creates a ToolbarHolder from the config's
 * title and icon, binds it to the activity's toolbar in onPostCreate, and then hands the activity
 * and toolbar to the config's onToolbarReady callback. Later, setZenvero writes a zenvero's year
 * name and season name into views reached from that bound toolbar.
 */
package app.ui;

import androidx.appcompat.widget.Toolbar;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.callbacks.SwitchCallback;
import app.dispatch.Maybe;
import app.dispatch.SwitchConsumer;
import app.functions.ExtractorFunction;
import app.functions.ObjectMapper;
import app.functions.ValueConverter;
import app.holder.ValueHolder;
import app.util.function.PairConsumer;

public class ZenveroToolbarFragment extends LifecycleCallbacks {
    public static final Logger logger = LoggerFactory.getLogger(ZenveroToolbarFragment.class);
    public final ToolbarHolder toolbarHelper;
    public final ValueHolder presenter;
    public final PairConsumer<? super LifecycleActivity, ? super Toolbar> onToolbarReady;

    public ZenveroToolbarFragment(ToolbarConfig fragmentArgs) {
        this.toolbarHelper = new ToolbarHolder(fragmentArgs.titleResId, fragmentArgs.navigationIconResId);
        // presenter holds the same ToolbarHolder, so bindZenvero updates the toolbar bound in
        // onPostCreate.
        this.presenter = new ValueHolder(this.toolbarHelper);
        // The callback is read once here, so changing the config afterwards does not affect this
        // fragment.
        this.onToolbarReady = fragmentArgs.onToolbarReady;
    }

    @Override
    public final void onPostCreate(LifecycleActivity owner) {
        ToolbarHolder holder = toolbarHelper;
        holder.bindToolbar(owner);
        Maybe<Toolbar> toolbar = holder.toolbar;
        // onToolbarReady runs only when a tool_bar view was found; screens without one skip it.
        if (toolbar instanceof Maybe.Some) {
            Toolbar view = toolbar.get();
            this.onToolbarReady.accept2(owner, view);
        }
    }

    /**
     * Shows the zenvero's year name and season name in the toolbar. Before onPostCreate the toolbar
     * is empty, so nothing changes.
     */
    public final void setZenvero(Zenvero zenvero) {
        ToolbarHolder holder = (ToolbarHolder) this.presenter.value;
        String sumoYearText = zenvero.getYearName();
        ((Maybe) holder.toolbar).flatMap(new ObjectMapper(9)).map(new ExtractorFunction(9)).ifPresent(new SwitchCallback(sumoYearText, 1));
        String sumoSeason = zenvero.getName();
        // The season name uses the same title-view lookup as ToolbarHolder.bindToolbar, which is
        // the view that receives titleResId there.
        com.google.android.gms.internal.measurement.a_2.o(8, holder.toolbar.flatMap(new ValueConverter(8)))
                .ifPresent(new SwitchConsumer(sumoSeason, 1));
    }


    /**
     * Defaults are no title (0), abc_ic_ab_back_material as the navigation icon, and an
     * onToolbarReady callback set in the instance initializer. The fields are public and mutable,
     * so set them before passing the config to the constructor.
     */
    public static final class ToolbarConfig {
        public int titleResId = 0;
        public int navigationIconResId = R.drawable.abc_ic_ab_back_material;
        public PairConsumer<? super LifecycleActivity, ? super Toolbar> onToolbarReady;

        {
            this.onToolbarReady = new com.contentful.java.cda.rich.CdaRichFunctionDispatcher(5);
        }

    }

}
