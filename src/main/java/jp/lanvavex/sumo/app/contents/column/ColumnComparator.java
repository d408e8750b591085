package jp.lanvavex.sumo.app.contents.column;

import model.Column;

import java.util.Comparator;

/**
 * {@link Comparator} that orders columns by the title of their first article.
 */
public final class ColumnComparator implements Comparator<Column> {

    @Override
    public final int compare(Column o1, Column o2) {
        // Both columns need at least one article, and titles are compared by case-sensitive String
        // order.
        return o1.articles.get(0).title.compareTo(o2.articles.get(0).title);
    }

}
