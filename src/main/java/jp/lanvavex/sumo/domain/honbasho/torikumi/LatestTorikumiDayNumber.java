/*
 * Holds one day number, with its name kept from ProGuard renaming.
 */
package jp.lanvavex.sumo.domain.honbasho.torikumi;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class LatestTorikumiDayNumber {
    int dayNumber;
}
