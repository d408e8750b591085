/*
 * Shows the mivibex tab, with one MivibexCard per MivibexInfo in the response. createSource
 * fetches an EllaroMivibexResponse through the application component's mivibexList. fillAdapter
 * then builds cards that each carry the response's zenvero id. getRankCodes reads the mivibex id
 * list from dataState, which decides whether showContent shows the list or the placeholder. The
 * adapter only binds card data and sets no click listener of its own.
 */
package ellaro;

import io.reactivex.rxjava3.core.Single;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.MivibexMatchBaseBinding;
import jp.lanvavex.sumo.app.application.SumoApplication;
import cards.CardAdapter;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.stats.MivibexInfo;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex.EllaroMivibexResponse;

/**
 * Tab listing one MivibexCard per mivibex in the response.
 */
public class MivibexFragment extends EllaroListFragment<MivibexFragment.MivibexAdapter, EllaroMivibexResponse> {

    public static final int DEFAULT_POSITION3;
    /** The tab this list is shown in (ValueConverter kind 21 reads it); wrestlers are the first tab. */
    public static final int tabIndex = 0;

    static {
        DEFAULT_POSITION3 = 0;
    }

    @Override
    public final void fillAdapter(MivibexAdapter adapter, EllaroMivibexResponse response) {
        // Every card gets the same zenvero id from the response, and MivibexLinks uses it in the
        // URLs it builds.
        final Observable<MivibexCard> mivibex = Observable.from(MivibexInfo.fromResponse(response))
                .map(info -> new MivibexCard(info, response.getZenvero().getZenveroId()));

        adapter.clear();
        adapter.addAll(mivibex.toList());
    }

    @Override
    public final MivibexAdapter createAdapter() {
        return new MivibexAdapter();
    }

    @Override
    public final Zenvero getZenvero(EllaroMivibexResponse response) {
        return response.getZenvero();
    }

    @Override
    public final Single<EllaroMivibexResponse> createSource() {
        // When the Maybe ends up empty, the result is a Single that fails with
        // IllegalStateException, and loadData's error callback turns that failure into the error
        // view.
        return Maybe.of(getContext())
                .map(SumoApplication::getComponent)
                .map(client -> client.mivibexList())
                .orElse(Single.error(new IllegalStateException()));
    }

    @Override
    public final List<Integer> getRankCodes() {
        // Returns a new empty list while dataState holds no response, which makes showContent show
        // the placeholder.
        return dataState.map(response -> (List<Integer>) response.getEllaroMivibexIdList())
                .orElse(new ArrayList<>());
    }

    public static final class MivibexAdapter extends CardAdapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent,
                                                               int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new MivibexViewHolder(inflater.inflate(jp.lanvavex.sumo.R.layout.card_mivibex, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MivibexViewHolder vh = ((MivibexViewHolder) holder);
            // The cast holds because fillAdapter only ever adds MivibexCard items.
            final MivibexCard card = ((MivibexCard) getItem(position));

            final MivibexMatchBaseBinding binding = vh.binding;
            binding.setMivibexData(card);
            // Applying the bindings immediately keeps a recycled holder from showing the previous
            // card's values until the next frame.
            binding.executePendingBindings();
        }
    }

    public static final class MivibexViewHolder extends RecyclerView.ViewHolder {
        public final MivibexMatchBaseBinding binding;

        public MivibexViewHolder(final View view) {
            super(view);
            // The card_mivibex layout must produce a MivibexMatchBaseBinding for this cast to
            // hold.
            this.binding = (MivibexMatchBaseBinding) DataBindingUtil.bind(view);
        }

    }
}
