package jp.lanvavex.sumo.app.contents.launch.tasks;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

import app.callbacks.LifecycleActivity;
import app.shortcut.ShortcutType;

import jp.lanvavex.sumo.app.activities.top.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateAppShortcutsTaskTest {

    @Test
    public void launchRegistersOneShortcutPerScreenThatOpensThroughTheLauncher() {
        LifecycleActivity activity = Robolectric.buildActivity(WelcomeActivity.class).get();

        new CreateAppShortcutsTask(activity).createTask().blockingAwait();

        List<ShortcutInfo> shortcuts = activity.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(ShortcutType.values().length, shortcuts.size());
        for (ShortcutInfo shortcut : shortcuts) {
            Intent intent = shortcut.getIntent();
            assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
            // The launcher maps the shortcut's action back to its type.
            assertEquals(shortcut.getId(), ShortcutType.from(intent.getAction()).get().getId());
        }
    }
}
