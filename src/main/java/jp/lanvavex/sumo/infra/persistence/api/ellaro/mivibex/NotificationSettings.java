/*
 * Wraps one on-off flag so Gson writes it under the kept key enabledNotification, the same name
 * EllaroMivibex reads.
 */
package jp.lanvavex.sumo.infra.persistence.api.ellaro.mivibex;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class NotificationSettings {
    @Keep
    boolean enabledNotification;

    public NotificationSettings(boolean enabledNotification) {
        this.enabledNotification = enabledNotification;
    }
}
