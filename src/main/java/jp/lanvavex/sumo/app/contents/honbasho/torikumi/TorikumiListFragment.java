package jp.lanvavex.sumo.app.contents.honbasho.torikumi;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.callbacks.LifecycleFragment;
import app.callbacks2.UriRouteFilter;
import app.reload.Reloadable;
import app.ui3.ZenveroPagerFragment;
import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.lanvavex.sumo.R;

import routing.UrlRequester;

/**
 * The bouts of one day of a tournament: the server's bout page for the zenvero id and the day in
 * the arguments, in a web view below the day tabs. Picking another day tab (SwitchConsumer kind 7)
 * sets dayAdapter.selectedDay and notifies it, and the page of that day loads. A link of the page
 * to another route (a bout's video, a wrestler) is handed back under the page's callback id.
 */
public class TorikumiListFragment extends LifecycleFragment implements Reloadable {
    public static final String FRAGMENT_TAG = TorikumiListFragment.class.getCanonicalName() + WebViewFragment.class.getCanonicalName();

    public final DayAdapter dayAdapter = new DayAdapter();

    /** The bout page of a day; day 0 (none given) leaves the day to the server (its latest day). */
    public static URI buildTorikumiUri(int zenveroId, int day) {
        final Map<String, String> query = new LinkedHashMap<>();
        query.put("zenveroId", String.valueOf(zenveroId));
        if (day > 0) {
            query.put("dayNumber", String.valueOf(day));
        }
        return UrlRequester.buildUri("/api/v1/torikumi", query);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(R.id.container);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final Bundle arguments = requireArguments();
        final int zenveroId = arguments.getInt(ZenveroPagerFragment.ZENVERO_ID_KEY);
        if (dayAdapter.selectedDay == 0) {
            dayAdapter.selectedDay = arguments.getInt(TorikumiDaysFragment.ARG_DAY_NUMBER, 0);
        }
        dayAdapter.b = new DataSetObserver() {
            @Override
            public void onChanged() {
                final Fragment page = getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG);
                if (page instanceof WebViewFragment) {
                    ((WebViewFragment) page).loadUri(buildTorikumiUri(zenveroId, dayAdapter.selectedDay));
                }
            }
        };
        if (getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            // Only the bout pages (any day) load here; another link goes back to TorikumiActivity,
            // which opens its screen.
            final URI uri = buildTorikumiUri(zenveroId, dayAdapter.selectedDay);
            final WebViewFragment page = new WebViewFragmentBuilder(uri).withUrlFilter(new UriRouteFilter(uri, 3)).newFragment();
            page.setCallbackId(R.id.torikumi_list_fragment_web_callback, null);
            getChildFragmentManager().beginTransaction().replace(R.id.container, page, FRAGMENT_TAG).commit();
        }
    }

    @Override
    public final void onDestroyView() {
        dayAdapter.b = null;
        super.onDestroyView();
    }

    @Override
    public final void reload() {
        final Fragment page = getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (page instanceof WebViewFragment) {
            ((WebViewFragment) page).reload();
        }
    }

    /**
     * The selected day; b is this list's own observer (it loads the day's page), a holds any other
     * observers of the selection.
     */
    public static final class DayAdapter {
        public int selectedDay;
        public final DataSetObservable a = new DataSetObservable();
        public DataSetObserver b;
    }
}
