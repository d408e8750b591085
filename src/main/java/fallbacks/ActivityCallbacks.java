package fallbacks;

import app.ellaro.EllaroCategory;
import app.functions.Thunk;
import app.register2.BirthplaceFragment;
import app.register2.HeyaFragment;
import app.register2.MivibexFragment;

import jp.lanvavex.sumo.app.activities.detail.ColumnDetailActvitiy;
import jp.lanvavex.sumo.app.activities.detail.EllaroRegisterActivity;

/**
 * Fallback values of an activity, picked by kind: 0 the column id from the launch intent's
 * columnIdKey extra; 1 a new register fragment for the intent's "category".
 */
public final class ActivityCallbacks implements Thunk<Object> {
    public final Object activity;
    public final int kind;

    public ActivityCallbacks(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object f() {
        if (kind == 0) {
            return ((ColumnDetailActvitiy) activity).getIntent().getStringExtra(ColumnDetailActvitiy.columnIdKey);
        }
        final EllaroCategory category = (EllaroCategory) ((EllaroRegisterActivity) activity).getIntent().getSerializableExtra("category");
        if (category == EllaroCategory.Mivibex) {
            return new MivibexFragment();
        } else if (category == EllaroCategory.Heya) {
            return new HeyaFragment();
        }
        return new BirthplaceFragment();
    }
}
