/*
 * Shows a server page in a web view nested in this fragment. newInstance stores the zenvero id in
 * the arguments, and onViewCreated builds the page URI from that id and adds a WebViewFragment
 * under FRAGMENT_TAG. The page goes into a FrameLayout with id container, and reload later finds
 * it by the same tag.
 */
package achievement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.callbacks.LifecycleFragment;
import app.reload.Reloadable;
import app.watching.WebViewFragment;
import app.watching.WebViewFragmentBuilder;

import java.net.URI;
import java.util.Collections;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

import routing.UrlRequester;

/**
 * The wrestlers who reached a high achievement in one tournament: the server's page for the
 * zenvero id in the arguments, in a web view.
 */
public class HighAchievementFragment extends LifecycleFragment implements Reloadable {
    public static final String ZENVERO_ID_KEY = HighAchievementFragment.class.getCanonicalName() + "_zenvero_id_key";
    /**
     * The page is added and looked up by this tag alone, so any change must hold for both
     * onViewCreated and reload.
     */
    public static final String FRAGMENT_TAG = HighAchievementFragment.class.getCanonicalName() + WebViewFragment.class.getCanonicalName();

    public static HighAchievementFragment newInstance(Zenvero zenvero) {
        final HighAchievementFragment fragment = new HighAchievementFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt(ZENVERO_ID_KEY, zenvero.getZenveroId());
        fragment.setArguments(arguments);
        return fragment;
    }

    public static URI buildUri(int zenveroId) {
        return UrlRequester.buildUri("/api/v1/high-achievement-mivibex",
                Collections.singletonMap("zenveroId", String.valueOf(zenveroId)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout view = new FrameLayout(inflater.getContext());
        // The child transaction in onViewCreated places the page into R.id.container, so the view
        // needs this id.
        view.setId(R.id.container);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // After recreation the child fragment manager restores the page itself, so a new one is
        // added only when none is found; otherwise two pages would stack.
        if (getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            // requireArguments throws when the arguments are absent, as when the fragment was made
            // without newInstance.
            final WebViewFragment page = new WebViewFragmentBuilder(buildUri(requireArguments().getInt(ZENVERO_ID_KEY))).newFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.container, page, FRAGMENT_TAG).commit();
        }
    }

    @Override
    public final void reload() {
        final Fragment page = getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // With no page added yet, the lookup gives null and the instanceof test skips the reload.
        if (page instanceof WebViewFragment) {
            ((WebViewFragment) page).reload();
        }
    }
}
