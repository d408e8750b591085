package dispatch;

import achievement.HighAchievementFragment;

import app.functions.BinaryFunction;

import jp.lanvavex.sumo.domain.honbasho.zenvero.Zenvero;

/**
 * Page factories of the tournament screens, picked by kind, for ZenveroDetailDelegate (a
 * tournament and a division in, the fragment to show out). Kind 1: the high-achievement page of
 * the tournament (it has no divisions).
 */
public final class ResourceHolder implements BinaryFunction<Object, Object, Object> {
    public final int kind;

    public ResourceHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object zenvero, Object division) {
        switch (kind) {
            case 1:
                return HighAchievementFragment.newInstance((Zenvero) zenvero);
            default:
                throw new IllegalArgumentException("ResourceHolder kind " + kind);
        }
    }
}
