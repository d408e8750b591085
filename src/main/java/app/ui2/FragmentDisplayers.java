package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.x_2;

import app.dispatch.Maybe;
import app.functions.ObjectMapper;
import jp.lanvavex.sumo.R;

public final class FragmentDisplayers {
  /**
   * withBackStack selects CommitDisplayer. Otherwise a SimpleDisplayer always commits without
   * tx.c().
   */
  public static BaseDisplayer createDisplayer(x_2 manager, boolean withBackStack) {
    if (withBackStack) {
      return new CommitDisplayer(manager);
    }

    return new SimpleDisplayer(manager);
  }

  public static final class SimpleDisplayer extends BaseDisplayer {
    public SimpleDisplayer(x_2 manager) {
      super(manager);
    }

    @Override
    public void show(Fragment fragment, String tag) {
      a_2 tx = new a_2(fragmentManager);
      tx.i(containerId, fragment, tag);
      tx.d();
    }
  }

  public static final class CommitDisplayer extends BaseDisplayer {
    public CommitDisplayer(x_2 manager) {
      super(manager);
    }

    @Override
    public void show(Fragment fragment, String tag) {
      a_2 tx = new a_2(fragmentManager);
      tx.i(containerId, fragment, tag);
      // tx.c() runs only when the filtered Maybe is Some. A null list gives none and skips it.
      Maybe fragments = Maybe.ofNullable(fragmentManager.c.f()).filter(new ObjectMapper(10));
      if (fragments instanceof Maybe.Some) {
        tx.c();
      }
      tx.d();
    }
  }

  public static abstract class BaseDisplayer implements FragmentShower {
    public final int containerId;

    public final FragmentManager fragmentManager;

    public BaseDisplayer(x_2 manager) {
      // Every displayer targets the same R.id.container view.
      containerId = R.id.container;
      fragmentManager = manager;
    }
  }
}
