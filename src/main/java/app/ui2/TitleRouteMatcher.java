/*
 * Finds the title label for a URI by checking it against a fixed table of path patterns. findTitle
 * walks titleRelatedPatterns in order, stops at the first entry that MappedFunction mode 1 over
 * SwitchFunction mode 2 accepts for the URI, then maps it with IndexFunction mode 9. Both entries
 * carry a FeaturedTitleLabel.
 */
package app.ui2;

import java.net.URI;
import java.util.Objects;

import app.dispatch.IndexFunction;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.functions.MappedFunction;
import app.functions.SwitchFunction;

public final class TitleRouteMatcher {
  public static Maybe<FeaturedTitleLabel> findTitle(URI uri) {
    return titleRelatedPatterns.find(
      new MappedFunction(
        new SwitchFunction(uri, 2),
        1
      )
    )
      .map(new IndexFunction(9));
  }

  /**
   * The first pattern is an API path and the second a feature video page with two numeric groups;
   * for example /features/12/videos/34 fits the second.
   */
  public static final Observable<TitleRelatedPatterns> titleRelatedPatterns = Observable.of(
    new TitleRelatedPatterns(
      Maybe.none(),
      Observable.of("/api/v1/features/[0-9]+"),
      new FeaturedTitleLabel()
    ),
    new TitleRelatedPatterns(
      Maybe.none(),
      Observable.of("/features/([0-9]+)/videos/([0-9]+)"),
      new FeaturedTitleLabel()
    )
  );

  public static final class TitleRelatedPatterns {
    public final Maybe<Integer> id;

    public final Observable<String> uriPatterns;

    public final FeaturedTitleLabel title;

    /**
     * The id is always none, because the constructor accepts only Maybe.None.
     */
    public TitleRelatedPatterns(Maybe.None n, Observable<String> o, FeaturedTitleLabel l) {
      id = n;
      uriPatterns = o;
      title = l;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }

      if (other != null) {
        if (TitleRelatedPatterns.class == other.getClass()) {
          TitleRelatedPatterns p = (TitleRelatedPatterns) other;
          // Objects.equals lets null fields compare equal to null.
          return Objects.equals(id, p.id) && Objects.equals(uriPatterns, p.uriPatterns) && Objects.equals(title, p.title);
        }
      }

      return false;
    }

    @Override
    public int hashCode() {
      // Hashes the same three fields that equals compares, keeping the two consistent.
      return Objects.hash(id, uriPatterns, title);
    }

    @Override
    public String toString() {
      return "TitleRelatedPatterns{id=" + id + ", uriPatterns=" + uriPatterns + ", title=" + title + "}";
    }
  }
}
