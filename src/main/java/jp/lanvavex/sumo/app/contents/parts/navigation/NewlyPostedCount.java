/*
 * Holds a count of newly posted items and the checked-at time it was computed for.
 */
package jp.lanvavex.sumo.app.contents.parts.navigation;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class NewlyPostedCount {
    int count;
    long checkedAt;
}
