package app.ui;

import androidx.fragment.app.FragmentManager;

/**
 * Refreshes the screen's content fragment found under a tag (as the refresh menu does), when it
 * can reload itself.
 */
public final class FragmentRefresher {
    private FragmentRefresher() {
    }

    public static void refresh(FragmentManager manager, String tag) {
        FragmentDismisser.dismissFragment(manager, tag);
    }
}
