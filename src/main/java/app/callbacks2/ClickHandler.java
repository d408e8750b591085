/*
 * Handles View clicks with one of six actions picked by the kind given with the target; onClick
 * ignores the clicked view and casts the target to the type its branch needs. Kinds 0 and 1 close
 * an activity, kind 2 opens a column detail screen, kinds 3 and 4 delegate to the target, and any
 * other kind restarts video playback.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import viewmodel.BanzukeRecord;
import app.column.BackNumberItem;
import ellaro.EllaroListFragment;
import jp.lanvavex.sumo.app.activities.detail.ColumnDetailActvitiy;
import jp.lanvavex.sumo.app.activities.detail.SettingsActivity;
import app.callbacks.LifecycleActivity;
import app.playback.VideoPlayer;

public final class ClickHandler implements View.OnClickListener {
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                {
                LifecycleActivity target = (LifecycleActivity) this.target;
                target.finish();
                return;
            }
            case 1:
                {
                // Declared as LifecycleActivity, but the target must actually be a
                // SettingsActivity, or the cast throws.
                LifecycleActivity target = (SettingsActivity) this.target;
                target.finish();
                return;
            }
            case 2:
                {
                BackNumberItem target = (BackNumberItem) this.target;
                // Without a listener the click is ignored. The listener must be a
                // QuabefenRecord.Callback, or the cast fails.
                if (target.clickListener != null) {
                    // By the code, the listener must be an
                    // app.columnlist.ColumnScreenClickHandler, and the detail activity is started
                    // from the context held by its outer object.
                    Context context = ((app.columnlist.ColumnScreenClickHandler) target.clickListener).outer.context;
                    String columnId = target.column.id;
                    Intent intent = new Intent(context, ColumnDetailActvitiy.class);
                    // The column id travels under columnIdKey, which ClickOrActionHandler kind 0
                    // reads back from the intent.
                    intent.putExtra(ColumnDetailActvitiy.columnIdKey, columnId);
                    context.startActivity(intent);
                }
                return;
            }
            case 3:
                {
                BanzukeRecord target = (BanzukeRecord) this.target;
                target.handleClick();
                return;
            }
            case 4:
                {
                EllaroListFragment target = (EllaroListFragment) this.target;
                target.loadData();
                return;
            }
            default:
                {
                VideoPlayer target = (VideoPlayer) this.target;
                // Seeking to 0 before start makes playback begin from the beginning, whatever
                // position it was at.
                target.seekTo(0);
                target.start();
                return;
            }
        }
    }

    private final int kind;
    private final Object target;
}
