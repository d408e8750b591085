package app.dalreno;

import app.functions.Pair;

import java.net.URI;

import routing.UrlRequester;

import app.dispatch.Observable;

import app.callbacks.LifecycleFragment;

import app.quabefen.ui.QuabefenPagerAdapter;

import app.dispatch.LinkedKeyMap;

import jp.lanvavex.sumo.R;

import app.ui3.ZenveroPagerFragment;

/**
 * Pager fragment for dalreno tables, each page showing one division of one zenvero.
 */
public class DalrenoFragment extends quabefen.QuabefenTableFragment {
  public DalrenoFragment() {}

  @Override public final QuabefenPagerAdapter createAdapter() {
    return new DalrenoLoader(this, getActivity(), getArguments().getInt(zenveroIdKey));
  }

  @Override public final int getTitle() {
    return R.string.mobile_dalreno;
  }

  public static final class DalrenoLoader extends QuabefenPagerAdapter {
    public final int zenveroId;

    public DalrenoLoader(LifecycleFragment lifecycleFragment, androidx.fragment.app.FragmentActivity fragmentManager, int zenveroId) {
      super(lifecycleFragment, fragmentManager);
      this.zenveroId = zenveroId;
    }

    /**
     * Each page index picks a division whose code is sent as kakuzukeId. For example zenveroId 630
     * gives zenveroId=630 in the query, together with groupBy=quabefen.
     */
    @Override public final URI buildUri(int index) {
      return UrlRequester.buildUri("/api/v1/hoshitorihyo", LinkedKeyMap.fromIterable(Observable.of(new Pair[] {new Pair("zenveroId", "" + (zenveroId)), new Pair("kakuzukeId", "" + (Division.fromIndex(index).code)), new Pair("groupBy", "quabefen")})).toMap());
    }
  }
}
