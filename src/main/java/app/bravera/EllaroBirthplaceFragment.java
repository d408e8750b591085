package app.bravera;

import app.adapter.BirthplaceEditAdapter;
import app.adapter.EllaroEditAdapter;
import app.registration.BirthplacePresenter;
import app.registration.ListPresenter;
import app.stats.BirthplaceInfo;

import java.util.List;

/**
 * Birthplace category: pairs BirthplacePresenter with BirthplaceEditAdapter. Everything else comes
 * from the base fragment.
 */
public class EllaroBirthplaceFragment extends EllaroBaseFragment {

    @Override
    public final ListPresenter<BirthplaceInfo> createLoader() {
        return new BirthplacePresenter(getContext(), this);
    }

    @Override
    public final EllaroEditAdapter createAdapter(List list) {
        return new BirthplaceEditAdapter(list, this);
    }
}
