/*
 * Carries the string resource id for the featured video title, fixed at construction.
 */
package app.ui2;

import jp.lanvavex.sumo.R;

public final class FeaturedTitleLabel {
  public final int titleResId;

  public FeaturedTitleLabel() {
    titleResId = R.string.all_featured_video;
  }
}
