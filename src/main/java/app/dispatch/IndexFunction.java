package app.dispatch;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.functions.UnaryFunction;
import app.ui2.TitleRouteMatcher;
import app.watching.WebViewFragment;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.contents.feature.FeatureVideoFragment;
import loading.ContentLoader;

/**
 * Single-argument functions picked by kind. Each kind expects its own argument type; any other
 * type fails with ClassCastException.
 */
public final class IndexFunction implements UnaryFunction {
    public final int kind;

    public IndexFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 5:
                // The toolbar's subtitle view, or null when the toolbar has none.
                return ((Toolbar) obj).findViewById(R.id.sub_title);
            case 9:
                return ((TitleRouteMatcher.TitleRelatedPatterns) obj).title;
            case 19:
                // A bundle without the key gives null.
                return ((Bundle) obj).get(FeatureVideoFragment.featureIdKey);
            case 22:
                // A cached item list becomes a task that gives that list at once.
                return io.reactivex.rxjava3.core.Single.just(obj);
            case 27:
                return ((Observable) obj).size();
            case 28:
                // The loading indicator already added by a ContentLoader, or null when there is none.
                return ((FragmentManager) obj).findFragmentByTag(ContentLoader.fragmentTag);
            default:
                // The URI a WebViewFragment was given in its arguments.
                return ((Bundle) obj).getSerializable(WebViewFragment.URI_KEY);
        }
    }
}
