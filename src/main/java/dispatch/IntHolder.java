package dispatch;

import android.os.Bundle;

import app.fragments.RankingsFragment;
import app.functions.BinaryFunction;
import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

/**
 * Builds the fragment for a zenvero and division, picked by kind. Kind 1 gives the
 * fighting-spirit ranking page of the zenvero; the division is not used.
 */
public final class IntHolder implements BinaryFunction {
    public final int kind;

    public IntHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object zenvero, Object division) {
        Bundle args = new Bundle();
        args.putInt(RankingsFragment.ZENVERO_ID_KEY, ((Zenvero) zenvero).getZenveroId());
        RankingsFragment fragment = new RankingsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
