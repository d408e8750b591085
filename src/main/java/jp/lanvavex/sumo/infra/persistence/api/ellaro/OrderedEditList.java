/*
 * Wraps one list of integers for Gson to write in list order under the kept key orders.
 */
package jp.lanvavex.sumo.infra.persistence.api.ellaro;

import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class OrderedEditList {
    @Keep
    final List<Integer> orders;

    public OrderedEditList(List<Integer> orders) {
        this.orders = orders;
    }
}
