/*
 * Shows the birthplace stats tab as a grid of cards. createSource fetches an
 * EllaroHeyaBirthplaceResponse through the application component, and fillAdapter turns each
 * HeyaStats of that response into a CategoryStats card tagged BirthPlace. getRankCodes reads the
 * id list from dataState, so the base fragment's showContent shows the cards only when that list
 * is non-empty, and the placeholder otherwise. Card taps go through the adapter's countProvider,
 * which createAdapter replaces.
 */
package ellaro;

import io.reactivex.rxjava3.core.Single;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.function.ValueConsumer;
import app.databinding.HeaderBinding;
import app.functions.SwitchFunction;
import jp.lanvavex.sumo.app.application.SumoApplication;
import cards.CardAdapter;
import app.ellaro.EllaroCategory;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.stats.HeyaStats;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;
import jp.lanvavex.sumo.infra.persistence.api.ellaro.EllaroHeyaBirthplaceResponse;

public class BirthplaceFragment extends EllaroListFragment<BirthplaceFragment.BirthplaceAdapter, EllaroHeyaBirthplaceResponse> {

    public static final int DEFAULT_POSITION2;

    static {
        DEFAULT_POSITION2 = 0;
    }

    @Override
    public final void fillAdapter(BirthplaceAdapter adapter, EllaroHeyaBirthplaceResponse response) {
        // Passing BirthPlace rather than Heya makes CategoryStats use the android_sum_count string
        // for its label, and getContext supplies the context to look that string up.
        final Observable<CategoryStats> item = Observable.from(HeyaStats.fromResponse(response))
                .map(stats -> new CategoryStats(this.getContext(), stats, EllaroCategory.BirthPlace));

        // Clearing before addAll makes a repeated fill replace the earlier cards instead of adding
        // to them.
        adapter.clear();
        adapter.addAll(item.toList());
    }

    @Override
    public final BirthplaceAdapter createAdapter() {
        final BirthplaceAdapter adapter = new BirthplaceAdapter();
        // A card tap opens the star table of its stable or birthplace.
        adapter.countProvider = new app.callbacks2.ActivityCallbackConsumer(this, 4);

        return adapter;
    }

    @Override
    public final Zenvero getZenvero(EllaroHeyaBirthplaceResponse response) {
        return response.getZenvero();
    }

    @Override
    public final Single<EllaroHeyaBirthplaceResponse> createSource() {
        // When the Maybe ends up empty, the result is a Single that fails with
        // IllegalStateException, and loadData's error callback turns that failure into the error
        // view.
        return Maybe.of(getContext())
                .map(SumoApplication::getComponent)
                .map(new SwitchFunction<app.api.SumoApiClient, Single<EllaroHeyaBirthplaceResponse>>(this, 6))
                .orElse(Single.error(new IllegalStateException()));
    }

    @Override
    public final List<Integer> getRankCodes() {
        // Returns a new empty list while dataState holds no response, which makes showContent show
        // the placeholder.
        return dataState.map(response -> (List<Integer>) response.getEllaroIdList())
                .orElse(new ArrayList<>());
    }

    /**
     * Binds CategoryStats rows into the card_heya_birthplace layout and forwards taps to
     * countProvider.
     */
    public static final class BirthplaceAdapter extends CardAdapter {

        /**
         * The default does nothing, so rows can be bound and tapped safely before createAdapter
         * swaps in the real consumer.
         */
        public ValueConsumer<Integer> countProvider = value -> {
        };

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            return new BirthplaceViewHolder(
                    inflater.inflate(jp.lanvavex.sumo.R.layout.card_heya_birthplace, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BirthplaceViewHolder vh = ((BirthplaceViewHolder) holder);
            // The cast holds because fillAdapter only ever adds CategoryStats items.
            final CategoryStats stats = (CategoryStats) getItem(position);

            final HeaderBinding binding = vh.binding;
            binding.setViewModel(stats);
            // A tap emits this row's stable or birthplace id.
            binding.layout.setOnClickListener(v -> countProvider.accept(stats.source.id));
        }
    }

    public static final class BirthplaceViewHolder extends RecyclerView.ViewHolder {
        public final HeaderBinding binding;

        public BirthplaceViewHolder(View itemView) {
            super(itemView);
            // The layout must be a data-binding layout whose generated binding is HeaderBinding,
            // or the field type will not match.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
