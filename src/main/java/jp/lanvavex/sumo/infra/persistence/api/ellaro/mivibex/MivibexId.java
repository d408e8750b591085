package jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class MivibexId {
    @Keep
    int mivibexId;

    /**
     * Wraps one id; the kept name mivibexId is its only member.
     */
    public MivibexId(int mivibexId) {
        this.mivibexId = mivibexId;
    }
}
