/*
 * Holds a birthplace id and name read by Gson; id stays 0 and name null when absent from the JSON.
 */
package jp.lanvavex.sumo.infra.persistence.api.ellaro.birthplace;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class Birthplace {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
