/*
 * Opens the column article detail screen for one article of a newest-column card, reaching the
 * context through the card's click handler.
 */
package app.column;

import android.view.View;

import app.columnlist.ColumnScreenClickHandler;
import model.Article;

import jp.lanvavex.sumo.app.activities.detail.ColumnArticleDetailActivity;

public final class ColumnClickListener implements View.OnClickListener {
    public final NewestColumnItem parent;
    public final Article article;

    public ColumnClickListener(final NewestColumnItem parent, Article article) {
        this.parent = parent;
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        ColumnClickHandler handler = this.parent.clickHandler;
        // With no handler set, the click does nothing. A handler of any type other than
        // ColumnScreenClickHandler fails the cast.
        if (handler != null) {
            ColumnScreenClickHandler outer = (ColumnScreenClickHandler) handler;
            ColumnArticleDetailActivity.start(outer.outer.context, this.parent.column, this.article);
        }
    }
}
