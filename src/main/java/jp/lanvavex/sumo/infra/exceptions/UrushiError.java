/*
 * Body error payload whose code field isRequestRejected compares with 422003.
 */
package jp.lanvavex.sumo.infra.exceptions;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class UrushiError {

    int code;
}
