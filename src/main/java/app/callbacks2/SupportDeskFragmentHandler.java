/*
 * Takes a help-centre fragment, shows it through the activity's sessionHandler under
 * SupportDeskActivity.cacheKey and returns Unit. This lets it be used as a mapping step whose
 * result carries no value.
 */
package app.callbacks2;


import app.functions.UnaryFunction;
import app.functions.Unit;

import jp.lanvavex.sumo.app.activities.detail.SupportDeskActivity;

public final class SupportDeskFragmentHandler implements UnaryFunction {
    public final SupportDeskActivity activity;

    public SupportDeskFragmentHandler(SupportDeskActivity sda) {
        this.activity = sda;
    }

    @Override
    public final Object apply(Object param) {
        // The value must be an AndroidX Fragment, or the cast throws ClassCastException.
        androidx.fragment.app.Fragment helpCenterFragment = (androidx.fragment.app.Fragment) param;
        String tag = SupportDeskActivity.cacheKey;
        activity.sessionHandler.show(helpCenterFragment, tag);
        return Unit.UNIT;
    }
}
