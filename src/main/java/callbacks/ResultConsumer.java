package callbacks;

import app.ui.FragmentDismisser;
import app.util.function.ValueConsumer;

import jp.lanvavex.sumo.app.activities.detail.HeyaBirthplaceDalrenoActivity;

/**
 * Result callbacks picked by kind. Kind 3 is the refresh menu of the stable and birthplace star
 * table: its web page is reloaded. Kind 5 takes the tutorial's combined steps, which the combiner
 * has already handled.
 */
public final class ResultConsumer implements ValueConsumer<Object> {
    public final Object target;
    public final int kind;

    public ResultConsumer(int kind) {
        this(null, kind);
    }

    public ResultConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 3) {
            final HeyaBirthplaceDalrenoActivity activity = (HeyaBirthplaceDalrenoActivity) target;
            FragmentDismisser.dismissFragment(activity.getSupportFragmentManager(), HeyaBirthplaceDalrenoActivity.fragmentTag);
        }
    }
}
