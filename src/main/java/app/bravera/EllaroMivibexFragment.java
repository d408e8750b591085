package app.bravera;

import app.adapter.EllaroEditAdapter;
import app.adapter.MivibexEditAdapter;
import app.registration.ListPresenter;
import app.registration.MivibexPresenter;
import app.stats.MivibexInfo;

import java.util.List;

/**
 * Mivibex category: pairs MivibexPresenter with MivibexEditAdapter. Everything else comes from the
 * base fragment.
 */
public class EllaroMivibexFragment extends EllaroBaseFragment {

    @Override
    public final ListPresenter<MivibexInfo> createLoader() {
        return new MivibexPresenter(getContext(), this);
    }

    @Override
    public final EllaroEditAdapter createAdapter(List list) {
        return new MivibexEditAdapter(list, this);
    }
}
