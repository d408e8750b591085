package viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;

import model.Article;
import model.Column;

/**
 * State of one article's screen (column_article_detail_fragment): the column and the article whose
 * markdown body the binding renders, and whether the scrolling content shows. The error layout's
 * retry goes to {@link #callback}.
 */
public final class DetailData extends BaseObservable {

    /** Hears the retry button of the error layout. */
    public interface Callback {
        void onRetry();
    }

    public final Column column;
    public final Article article;
    public Callback callback;
    public int scrollVisibility = 8;
    public int errorVisibility = 8;
    public final View.OnClickListener clickHandler = view -> {
        if (callback != null) {
            callback.onRetry();
        }
    };

    public DetailData(Column column, Article article) {
        this.column = column;
        this.article = article;
    }

    /** Shows the content and has the binding render the article's body. */
    public void load() {
        scrollVisibility = 0;
        notifyPropertyChanged(4);
        notifyPropertyChanged(1);
    }
}
