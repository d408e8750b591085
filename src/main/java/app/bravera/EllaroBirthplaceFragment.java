/*
 * Birthplace category of the edit list: pairs a BirthPlacePresenter, built from the context and
 * this fragment, with a BirthplaceEditAdapter over the given rows. The base fragment does
 * everything else.
 */
package app.bravera;

import app.adapter.BirthplaceEditAdapter;
import app.adapter.EllaroEditAdapter;
import app.registration.BirthPlacePresenter;
import app.registration.ListPresenter;
import app.stats.HeyaStats;

import java.util.List;

public class EllaroBirthplaceFragment extends EllaroBaseFragment {

    @Override
    public final ListPresenter<HeyaStats> createLoader() {
        return new BirthPlacePresenter(getContext(), this);
    }

    @Override
    public final EllaroEditAdapter createAdapter(List list) {
        return new BirthplaceEditAdapter(list, this);
    }
}
