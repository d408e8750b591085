package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.fragments.VoteFragment;
import app.functions.Thunk;

public final class FragmentFactory implements Thunk {
  public final int titleId;

  public FragmentFactory(int id) {
    titleId = id;
  }

  @Override
  public Object f() {
    // Each call builds a new VoteFragment carrying titleId as the zenvero id, with voting enabled.
    Fragment fragment = new VoteFragment();
    Bundle args = new Bundle();
    args.putInt(VoteFragment.ZENVERO_ID_KEY, titleId);
    args.putBoolean(VoteFragment.VOTE_ENABLED_KEY, true);
    fragment.setArguments(args);
    fragment.setRetainInstance(true);
    return fragment;
  }
}
