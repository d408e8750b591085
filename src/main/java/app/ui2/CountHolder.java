/*
 * Holds a LinkedKeyMap from string keys to integer counts, exactly as given to the constructor.
 */
package app.ui2;

import app.dispatch.LinkedKeyMap;

public final class CountHolder {
  public final LinkedKeyMap<String, Integer> counts;

  public CountHolder(LinkedKeyMap<String, Integer> c) {
    counts = c;
  }
}
