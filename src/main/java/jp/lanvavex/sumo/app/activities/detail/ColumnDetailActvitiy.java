/*
 * Shows one column's detail in a ColumnDetailFragment. The column id comes from the routed URI
 * path, whose single group is the column id. On first creation the intent's URI passes through a
 * map and filter chain with an ActivityCallbacks fallback, and the resulting string goes into the
 * fragment's arguments. onResume logs a page_view, and createLifecycleStream adds a dismisser step
 * and a toolbar step.
 */
package jp.lanvavex.sumo.app.activities.detail;

import android.os.Bundle;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.d0_2;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;

import app.column.ColumnDetailFragment;

import com.contentful.java.cda.rich.CdaRichFunctionDispatcher;
import com.google.android.gms.internal.measurement.a_2;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import app.ui2.FragmentDisplayers;

import fallbacks.ActivityCallbacks;

import app.functions.ExtractorFunction;
import app.functions.MappingFunction;
import app.functions.ObjectMapper;
import app.functions.ValueConverter;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.tracking.CustomParamFactory;

import routing.Route;
import routing.UrlRequester;

import app.tracking.AnalyticsTracker;

import app.ui.ActionConsumer;
import app.ui.ZenveroToolbarFragment;
import app.ui.FragmentDismisser;

import app.prinoro.UserRestorer;

/**
 * コラム詳細を表示する
 */
@Route(
    value = "/api/v1/columns/(.+)/articles$"
)
public class ColumnDetailActvitiy extends LifecycleActivity {

    /**
     * Combines this activity's and the fragment's canonical names so the tag names this pairing.
     */
    public static final String fragmentTag = ColumnDetailActvitiy.class.getCanonicalName() + ColumnDetailFragment.class.getCanonicalName();
    public static final String columnIdKey = d0_2.i(ColumnDetailActvitiy.class, new StringBuilder(), "_column_id_key");
    /** The route of this screen, whose group is the column id. */
    public static final String COLUMN_DETAIL_PATH = "/api/v1/columns/(.+)/articles$";

    /**
     * Field-initialized before onCreate; the only way this screen shows its fragment.
     */
    public final FragmentDisplayers.BaseDisplayer fragmentSwitcher = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Only on first creation. After recreation the fragment manager restores the fragment with
        // its arguments, so the URI is not parsed again.
        if (savedInstanceState == null) {
            // The chain starts from the intent's URI. Its last step, or the ActivityCallbacks
            // fallback, supplies the value, which is cast to String.
            String columnId = (String) UrlRequester.getUri(getIntent()).map(new ValueConverter(10)).map(new MappingFunction(10))
                .filter(new ObjectMapper(12))
                .map(new ExtractorFunction(13))
                .orElseGet(new ActivityCallbacks(this, 0));
            String columnIdArgKey = ColumnDetailFragment.COLUMN_ID_KEY;
            Bundle arguments = new Bundle();
            // Passes the id as a plain string, unlike the article screen, which passes whole
            // objects.
            arguments.putString(ColumnDetailFragment.COLUMN_ID_KEY, columnId);
            Fragment fragment = new ColumnDetailFragment();
            fragment.setArguments(arguments);

            fragmentSwitcher.display(fragment, fragmentTag);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen counts as a new page_view.
        AnalyticsTracker.getInstance().logEvent("page_view",
                CustomParamFactory.createTrackingParams(Maybe.ofNullable(this),
                        Maybe.ofNullable(getString(R.string.tracking_native_screen_name_column_detail)),
                        Maybe.none(), Maybe.ofNullable(getString(R.string.tracking_native_screen_name_column_detail)),
                        new UserRestorer(this).restore().isTanimachi()));
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // Two steps follow o_2.o()'s stream in array order: the dismisser, then the toolbar whose
        // onToolbarReady is set before construction.
        Observable observable = o_2.o();
        LifecycleCallbacks[] steps = new LifecycleCallbacks[2];
        steps[0] = new FragmentDismisser(new ActionConsumer(this, 3));
        ZenveroToolbarFragment.ToolbarConfig toolbarConfig = new ZenveroToolbarFragment.ToolbarConfig();
        toolbarConfig.onToolbarReady = new CdaRichFunctionDispatcher(6);
        steps[1] = new ZenveroToolbarFragment(toolbarConfig);
        return observable.concat(Observable.of(steps));
    }

}
