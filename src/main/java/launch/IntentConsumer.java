package launch;

import android.content.Intent;

import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.top.PortalActivity;

/**
 * Kind 0: the portal consumes its launch intent's FORCE_START flag, so that a recreated portal
 * restores its page instead of loading it afresh.
 */
public final class IntentConsumer implements ValueConsumer<Object> {
    public final int kind;

    public IntentConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object intent) {
        ((Intent) intent).removeExtra(PortalActivity.FORCE_START);
    }
}
