/*
 * Swaps fragments into the container view through one of two strategies. createDisplayer returns a
 * CommitDisplayer when a back stack is wanted and a SimpleDisplayer otherwise. Both replace
 * whatever is in R.id.container and commit, and CommitDisplayer adds the swap to the back stack
 * only when the filtered fragment list is present.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dispatch.Maybe;
import app.functions.ObjectMapper;
import jp.lanvavex.sumo.R;

public final class FragmentDisplayers {
  public static BaseDisplayer createDisplayer(androidx.fragment.app.FragmentManager manager, boolean withBackStack) {
    if (withBackStack) {
      return new CommitDisplayer(manager);
    }

    return new SimpleDisplayer(manager);
  }

  /** Another name of createDisplayer used by some screens. */
  public static BaseDisplayer create(androidx.fragment.app.FragmentManager manager, boolean withBackStack) {
    return createDisplayer(manager, withBackStack);
  }

  public static final class SimpleDisplayer extends BaseDisplayer {
    public SimpleDisplayer(androidx.fragment.app.FragmentManager manager) {
      super(manager);
    }

    @Override
    public void show(Fragment fragment, String tag) {
      androidx.fragment.app.FragmentTransaction tx = fragmentManager.beginTransaction();
      tx.replace(containerId, fragment, tag);
      // commit runs the swap later on the main thread and throws if called after the activity's
      // state is saved.
      tx.commit();
    }
  }

  public static final class CommitDisplayer extends BaseDisplayer {
    public CommitDisplayer(androidx.fragment.app.FragmentManager manager) {
      super(manager);
    }

    @Override
    public void show(Fragment fragment, String tag) {
      androidx.fragment.app.FragmentTransaction tx = fragmentManager.beginTransaction();
      tx.replace(containerId, fragment, tag);
      // Wraps the manager's fragment list in a Maybe and keeps it only if ObjectMapper mode 10
      // accepts it.
      Maybe fragments = Maybe.ofNullable(fragmentManager.getFragments()).filter((app.functions.UnaryFunction) new ObjectMapper(10));
      if (fragments instanceof Maybe.Some) {
        // Only a Some result puts the swap on the back stack, with no name.
        tx.addToBackStack(null);
      }
      tx.commit();
    }
  }

  public static abstract class BaseDisplayer implements FragmentShower {
    public final int containerId;

    public final FragmentManager fragmentManager;

    public BaseDisplayer(androidx.fragment.app.FragmentManager manager) {
      // Every displayer targets R.id.container, so the hosting layout must hold a view with that
      // id for replace to work.
      containerId = R.id.container;
      fragmentManager = manager;
    }

    /** Another name of show used by some screens. */
    public final void display(Fragment fragment, String tag) {
      show(fragment, tag);
    }
  }
}
