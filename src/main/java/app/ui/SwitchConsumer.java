/*
 * Value consumer whose caseIndex picks one small action on the value it receives: reloading a
 * fragment, hiding a view, showing the navigation drawer fragment, driving a media controller's
 * hide timer, or removing a tooltip. The value must be of the type the chosen branch casts to.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.honbasho.torikumi.TorikumiDaysFragment;

import app.callbacks.FragmentShowConsumer;
import mediacontrol.MediaControllerViewModel;
import app.reload.Reloadable;
import app.tooltip.Tooltip;

public final class SwitchConsumer implements app.util.function.ValueConsumer {
    public final int caseIndex;

    public SwitchConsumer(int index) {
        caseIndex = index;
    }

    @Override
    public final void accept(Object o) {
        switch (caseIndex) {
            // FragmentDismisser.dismissFragment uses this case to reload a fragment it found by
            // tag.
            case 0:
                ((Reloadable) (Fragment) o).reload();
                break;
            case 1:
                ((TorikumiDaysFragment) o).reload();
                break;
            case 2:
                ((View) o).setVisibility(View.GONE);
                break;
            case 3:
                final FragmentManager fm = (FragmentManager) o;
                final Fragment f = fm.findFragmentById(R.id.navigation_drawer);
                // If no navigation_drawer fragment is found nothing happens; otherwise
                // FragmentShowConsumer(fm, 9) receives it together with the manager.
                app.dispatch.Maybe.ofNullable(f).ifPresent(new FragmentShowConsumer(fm, 9));
                break;
            case 4:
                ((MediaControllerViewModel) o).hideTimer.restart();
                break;
            case 5:
                final MediaControllerViewModel vm = (MediaControllerViewModel) o;
                // finish is called only on a timer that has not finished yet.
                if (!vm.hideTimer.finished) {
                    vm.hideTimer.finish();
                }
                break;
            case 6:
                final TabLayout.Tab tab = (TabLayout.Tab) o;
                break;
            // Every index outside 0 to 6 treats the value as a Tooltip and removes it.
            default:
                ((Tooltip) o).remove();
                break;
        }
    }

}
