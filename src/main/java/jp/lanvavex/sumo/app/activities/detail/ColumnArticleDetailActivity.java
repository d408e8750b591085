/*
 * Shows one column article in an ArticleDetailFragment, reached in one of two ways. start() passes
 * the Column and Article objects as extras, and onCreate hands them straight to the fragment. A
 * routed link carries only ids in its path, so showLinkedArticle fetches both on the io scheduler
 * and displays the fragment on the main thread, or closes the screen if either is missing.
 * onResume logs a page_view on every resume, and createLifecycleStream adds a dismisser step and a
 * toolbar step.
 */
package jp.lanvavex.sumo.app.activities.detail;

import model.Column;

import model.Article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.d0_2;

import app.callbacks.LifecycleActivity;
import app.callbacks.LifecycleCallbacks;
import app.callbacks.NotificationConsumer;

import app.column.ArticleDetailFragment;

import com.contentful.java.cda.rich.d_2;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import app.ui2.FragmentDisplayers;


import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.infra.tracking.CustomParamFactory;

import routing.Route;
import routing.UrlRequester;

import app.di.Singletons;
import app.scheduler3.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import jp.lanvavex.sumo.app.contents.column.ColumnRepository;

import app.tracking.AnalyticsTracker;

import app.ui.ZenveroToolbarFragment;
import app.ui.FragmentDismisser;

import app.prinoro.UserRestorer;

/**
 * コラム詳細を表示する
 */
@Route(
    value = "/api/v1/columns/(.+)/articles/(.+)$"
)
public class ColumnArticleDetailActivity extends LifecycleActivity {

    /**
     * The tag every display call uses and that onCreate looks up after recreation; it is the
     * fragment's canonical name written twice.
     */
    public static final String fragmentTag = ArticleDetailFragment.class.getCanonicalName() + ArticleDetailFragment.class.getCanonicalName();
    /**
     * Extra keys shared by start(), which writes them, and onCreate, which reads them.
     */
    public static final String columnIdKey = d0_2.i(ColumnArticleDetailActivity.class, new StringBuilder(), "_column_id_key");
    public static final String articleIdKey = d0_2.i(ColumnArticleDetailActivity.class, new StringBuilder(), "_article_id_key");

    /**
     * Created in a field initializer, so it exists before onCreate runs. Both display paths go
     * through it with the same tag.
     */
    public final FragmentDisplayers.BaseDisplayer fragmentSwitcher = FragmentDisplayers.createDisplayer(getSupportFragmentManager(), false);

    /**
     * Despite the parameter names, the whole Column and Article objects travel in the intent, not
     * their ids.
     */
    public static void start(Context context, Column columnId, Article articleId) {
        Intent intent = new Intent(context, ColumnArticleDetailActivity.class);
        intent.putExtra(columnIdKey, columnId);
        intent.putExtra(articleIdKey, articleId);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // On first creation, or when no fragment was restored. After recreation the fragment
        // manager restores the existing fragment, so adding another would stack a duplicate.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentByTag(fragmentTag) == null) {
            Column columnId = (Column) getIntent().getSerializableExtra(columnIdKey);
            Article articleId = (Article) getIntent().getSerializableExtra(articleIdKey);
            if (columnId == null || articleId == null) {
                // Opened from a link: the ids are in its path, and the fragment is shown once the
                // column and the article have been fetched.
                showLinkedArticle();
                return;
            }
            String columnIdArgKey = ArticleDetailFragment.COLUMN_ID_KEY;
            Bundle arguments = new Bundle();
            // The fragment receives the same objects under its own keys, so nothing is fetched on
            // this path.
            arguments.putSerializable(ArticleDetailFragment.COLUMN_ID_KEY, columnId);
            arguments.putSerializable(ArticleDetailFragment.ARTICLE_ID_KEY, articleId);
            Fragment fragment = new ArticleDetailFragment();
            fragment.setArguments(arguments);
            fragmentSwitcher.display(fragment, fragmentTag);
        }
    }

    /**
     * Reads the column and article ids from the link (the route's two groups), fetches both and
     * shows them. A link to nothing that exists closes the screen.
     */
    private void showLinkedArticle() {
        // Unlike the route's greedy (.+), each group stops at the next slash, '?' or '#'. For
        // example, "/api/v1/columns/c1/articles/a9" gives c1 and a9. An intent without a URI is
        // matched against "", which fails and finishes the screen.
        Matcher matcher = Pattern.compile("/api/v1/columns/([^/]+)/articles/([^/?#]+)")
                .matcher(UrlRequester.getUri(getIntent()).map(URI::getPath).orElse(""));
        if (!matcher.find()) {
            finish();
            return;
        }
        String columnId = matcher.group(1);
        String articleId = matcher.group(2);
        ColumnRepository repository = new ColumnRepository();
        // Both lookups run in one callable, so one io task yields a two-slot array: index 0 is the
        // column and index 1 is the article. An exception from either lookup goes to the error
        // handler, which finishes.
        addDisposable(Single.fromCallable(() -> new Object[]{repository.findColumn(columnId), repository.findArticle(articleId)})
                .subscribeOn(Singletons.io)
                .cache() // disposing at destroy then leaves the fetch uninterrupted: its error would reach no one
                .observeOn(AndroidSchedulers.getScheduler())
                .subscribe(found -> {
                    // isFinishing is checked because the result can arrive after the screen began
                    // closing. Adding a fragment then would be wasted.
                    if (found[0] == null || found[1] == null || isFinishing()) {
                        finish();
                        return;
                    }
                    Bundle arguments = new Bundle();
                    arguments.putSerializable(ArticleDetailFragment.COLUMN_ID_KEY, (Column) found[0]);
                    arguments.putSerializable(ArticleDetailFragment.ARTICLE_ID_KEY, (Article) found[1]);
                    Fragment fragment = new ArticleDetailFragment();
                    fragment.setArguments(arguments);
                    // Same tag as the extras path, so a later recreation finds this fragment and
                    // does not add a second one.
                    fragmentSwitcher.display(fragment, fragmentTag);
                }, error -> finish()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The same screen-name string fills the second and fourth slots. isTanimachi comes from a
        // user restored afresh on each resume.
        AnalyticsTracker.getInstance().logEvent("page_view",
                CustomParamFactory.createTrackingParams(Maybe.ofNullable(this),
                        Maybe.ofNullable(getString(R.string.tracking_native_screen_name_column_article_detail)), Maybe.none(),
                        Maybe.ofNullable(getString(R.string.tracking_native_screen_name_column_article_detail)),
                        new UserRestorer(this).restore().isTanimachi()));
    }

    @Override
    public final Observable<LifecycleCallbacks> createLifecycleStream() {
        // The array order is the order in which the two steps are concatenated after the stream
        // from o_2.o(): dismisser first, then toolbar.
        Observable observable = o_2.o();
        LifecycleCallbacks[] steps = new LifecycleCallbacks[2];
        steps[0] = new FragmentDismisser(new NotificationConsumer(this, 2));
        ZenveroToolbarFragment.ToolbarConfig toolbarConfig = new ZenveroToolbarFragment.ToolbarConfig();
        toolbarConfig.onToolbarReady = new d_2(7);
        steps[1] = new ZenveroToolbarFragment(toolbarConfig);
        return observable.concat(Observable.of(steps));
    }

}
