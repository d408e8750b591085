/*
 * Wraps one birthplace id so Gson writes it as a JSON object under the kept key birthplaceId.
 */
package jp.lanvavex.sumo.infra.persistence.api.ellaro.birthplace;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class BirthplaceId {
    @Keep
    int birthplaceId;

    public BirthplaceId(int birthplaceId) {
        this.birthplaceId = birthplaceId;
    }
}
