package app.quabefen;

import app.functions.Pair;

import java.net.URI;

import app.quabefen.ui.QuabefenPagerAdapter;
import app.callbacks.LifecycleFragment;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Observable;
import app.functions.Pair2;
import app.ui3.ZenveroPagerFragment;

import jp.lanvavex.sumo.R;

import routing.UrlRequester;

/**
 * 一覧画面フラグメント
 */
public class QuabefenFragment extends quabefen.QuabefenTableFragment {

    @Override
    public final int getTitle() {
        return R.string.mobile_quabefen;
    }

    @Override
    public final QuabefenPagerAdapter createAdapter() {
        // Each adapter keeps the zenvero id it was created with.
        return new QuabefenUrlProvider(this, getActivity(), getArguments().getInt(zenveroIdKey));
    }

    public static final class QuabefenUrlProvider extends QuabefenPagerAdapter {

        /**
         * 対象の場所の開催場所ID
         */
        public final int zenveroId;

        /**
         * コンストラクタ
         *
         * @param zenveroId 対象の場所の開催場所ID
         */
        public QuabefenUrlProvider(final LifecycleFragment lc, final androidx.fragment.app.FragmentActivity fm, final int zenveroId) {
            super(lc, fm);
            this.zenveroId = zenveroId;
        }

        /**
         * Builds one URL per page. The position picks the kakuzuke through fromIndex, and both
         * values are sent as strings. For example, zenvero 12 at position 0 sends zenveroId "12" with
         * the code of kakuzuke 0.
         */
        @Override
        public final URI buildUri(final int pos) {
            final Pair[] pairs = new Pair[2];
            pairs[0] = new Pair("zenveroId", String.valueOf(zenveroId));
            pairs[1] = new Pair("kakuzukeId", String.valueOf(QuabefenPagerAdapter.Division.fromIndex(pos).code));
            return UrlRequester.buildUri(
                    "/api/v1/banzukehyo",
                    LinkedKeyMap.fromIterable(Observable.of(pairs)).toMap());
        }
    }
}
