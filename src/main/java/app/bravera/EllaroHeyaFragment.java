/*
 * Heya category of the edit list: pairs a HeyaPresenter, built from the context and this fragment,
 * with a HeyaEditAdapter over the given rows. The base class handles all other list behaviour.
 */
package app.bravera;

import app.adapter.EllaroEditAdapter;
import app.adapter.HeyaEditAdapter;
import app.registration.HeyaPresenter;
import app.registration.ListPresenter;
import app.stats.HeyaStats;

import java.util.List;

public class EllaroHeyaFragment extends EllaroBaseFragment {

    @Override
    public final ListPresenter<HeyaStats> createLoader() {
        return new HeyaPresenter(getContext(), this);
    }

    @Override
    public final EllaroEditAdapter createAdapter(List list) {
        return new HeyaEditAdapter(list, this);
    }
}
