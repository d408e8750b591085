package app.dispatch;

import java.util.Comparator;

import jp.lanvavex.sumo.infra.persistence.api.ellaro.EllaroHeyaBirthplaceResponse;

/**
 * Orders picked by kind. Kind 20 (the default, SingleArgFunction kind 26) orders followed stables
 * or birthplaces by ascending id.
 */
public final class OrderFunction implements Comparator<Object> {
    public final int kind;

    public OrderFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return Integer.compare(((EllaroHeyaBirthplaceResponse.Ellaro) a).getId(),
                ((EllaroHeyaBirthplaceResponse.Ellaro) b).getId());
    }
}
