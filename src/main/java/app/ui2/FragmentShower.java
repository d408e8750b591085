/*
 * Contract for showing a fragment under a tag; BaseDisplayer implements it and its subclasses
 * decide how the transaction is committed.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

public interface FragmentShower {
  public void show(Fragment fragment, String tag);
}
