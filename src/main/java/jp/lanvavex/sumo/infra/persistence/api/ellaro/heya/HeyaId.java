/*
 * Wraps one heya id so Gson writes it under the kept key heyaId.
 */
package jp.lanvavex.sumo.infra.persistence.api.ellaro.heya;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class HeyaId {
    @Keep
    int heyaId;

    public HeyaId(int heyaId) {
        this.heyaId = heyaId;
    }
}
