/*
 * Holds a heya's id, name and nameYomi as read by Gson; Mivibex embeds this same class, so
 * changing its fields changes both payloads.
 */
package jp.lanvavex.sumo.infra.persistence.api.ellaro.heya;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class Heya {
    private int id;
    private String name;
    private String nameYomi;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameYomi() {
        return nameYomi;
    }
}
