/*
 * Immutable entry of the navigation drawer: its id, resource ids for the label and for the normal
 * and selected icons, a plain tracking label and an Observable of child entries. Identity for
 * equals and hashCode rests on navigationId alone. So two entries that share an id but differ in
 * text, icons or children count as equal and hash alike.
 */
package app.navigation.model;

import java.util.Objects;

import app.dispatch.Observable;

public final class NavigationItem {

    public final int navigationId;

    public final int textRes;

    /**
     * NavigationItems passes 0 here and in selectedDrawableRes for entries built without icons.
     */
    public final int defaultDrawableRes;

    public final int selectedDrawableRes;

    public final String trackingLabel;

    public final Observable<NavigationItem> children;

    public NavigationItem(int navigationId,
                          int textRes,
                          int defaultDrawableRes,
                          int selectedDrawableRes,
                          String trackingLabel,
                          Observable<NavigationItem> children) {
        this.navigationId = navigationId;
        this.textRes = textRes;
        this.defaultDrawableRes = defaultDrawableRes;
        this.selectedDrawableRes = selectedDrawableRes;
        this.trackingLabel = trackingLabel;
        this.children = children;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        // getClass equality is used rather than instanceof. Because the class is final, both give
        // the same answer.
        return (that != null) && (this.getClass() == that.getClass()) &&
                (
                        navigationId == ((NavigationItem) that).navigationId
                );
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the single id in an array, so the hash is 31 + navigationId. For
        // example, an id of 5 hashes to 36.
        return Objects.hash(navigationId);
    }

    @Override
    public String toString() {
        // The text= part prints the raw textRes resource id, not the resolved string.
        return "NavigationItem{"
                + "navigationId="
                + navigationId
                + ", text="
                + textRes
                + ", defaultDrawableRes="
                + defaultDrawableRes
                + ", selectedDrawableRes="
                + selectedDrawableRes
                + ", trackingLabel='"
                + trackingLabel
                + '\''
                + ", children="
                + children
                + '}';
    }
}
