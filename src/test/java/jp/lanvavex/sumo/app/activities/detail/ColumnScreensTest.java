/*
 * Robolectric tests drive the column list, column detail and column article screens against the
 * StandIn rule's stub server, with the user stored as a non-member before each test unless a test
 * stores a member. Each test builds an activity, waits with idleUntil for the asynchronous load to
 * reach the views or the fragment's view model adapter, and then asserts on the rendered texts, on
 * the started intents or on the server's request log. The helper texts flattens a view tree into
 * bracketed strings so that display order can be checked with indexOf.
 */
package jp.lanvavex.sumo.app.activities.detail;

import static jp.lanvavex.sumo.StandIn.idleUntil;
import static jp.lanvavex.sumo.StandIn.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.api.ServerSettings;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import app.column.ArticleDetailFragment;
import app.column.ColumnDetailFragment;
import app.column.ColumnListFragment;
import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.StandIn;
import routing.UrlRequester;

/** The three column screens on the stand-in's Contentful entries (columns "column-a", "column-b", "column-c"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ColumnScreensTest {
    @Rule public final StandIn standIn = new StandIn();

    /**
     * Runs after the StandIn rule is set up, so each test starts with a non-member stored;
     * olderArticlesOpenForMembersOnly replaces it with a member part way through.
     */
    @Before
    public void storeNonMember() {
        storeUser(false);
    }

    /** The texts shown under a view, in view order. */
    private static String texts(View view) {
        // A TextView ends the recursion, and its text is wrapped in brackets so that a title such
        // as "[コラム]" cannot match inside a longer text.
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder sb = new StringBuilder();
        // The instanceof check is part of the loop condition, so a view that is neither a TextView
        // nor a ViewGroup contributes an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void drawerOpensTheListOfColumnsWithTheirNewestArticle() throws Exception {
        Bundle drawerExtras = new Bundle();
        // The drawer's navigation id goes into a nested Bundle under UrlRequester.BUNDLE_KEY, so
        // the activity sees the same extras as when it is opened from the drawer.
        drawerExtras.putInt(UrlRequester.navigationIdKey, R.id.column);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnListActivity.class)
                .putExtra(UrlRequester.BUNDLE_KEY, drawerExtras);
        ColumnListActivity activity = Robolectric.buildActivity(ColumnListActivity.class, intent).setup().get();
        ColumnListFragment fragment = (ColumnListFragment) activity.getSupportFragmentManager().findFragmentByTag(ColumnListActivity.fragmentTag);
        // The list fills asynchronously, so the test waits until a known title is rendered before
        // it reads the whole tree.
        idleUntil(() -> texts(fragment.requireView()).contains("[土俵の四季]"));

        // Newest article's title descending, so "部屋めぐり" first; the articles not for Google Play are left out,
        // and so is the column left without one.
        String shown = texts(fragment.requireView());
        assertTrue(shown, shown.indexOf("[部屋めぐり]") < shown.indexOf("[十一月場所の展望]") && !shown.contains("iOS")
                && !shown.contains("[力士の横顔]") && !shown.contains("[コラム]"));
        View column = activity.findViewById(R.id.viewClickColumn); // the row's column title and image
        assertTrue(column.isShown() && column.getHeight() > 0);
        column.performClick();
        // The first row belongs to "column-b", so its click must start ColumnDetailActvitiy with
        // that id in the column id extra.
        assertEquals("column-b", shadowOf(activity).getNextStartedActivity().getStringExtra(ColumnDetailActvitiy.columnIdKey));
    }

    private ColumnDetailFragment openColumnA() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnDetailActvitiy.class)
                .putExtra(ColumnDetailActvitiy.columnIdKey, "column-a");
        ColumnDetailActvitiy activity = Robolectric.buildActivity(ColumnDetailActvitiy.class, intent).setup().get();
        ColumnDetailFragment fragment = (ColumnDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ColumnDetailActvitiy.fragmentTag);
        // Three items means the header row plus the two articles, and the callers rely on that
        // layout: item 0 is the header, item 1 the newest article and item 2 the older one.
        idleUntil(() -> fragment.viewModel.adapter.getItemCount() == 3);
        return fragment;
    }

    @Test
    public void columnShowsItsHeaderThenArticlesNewestFirstAndOpensOne() throws Throwable {
        ColumnDetailFragment fragment = openColumnA();

        String shown = texts(fragment.requireView());
        assertTrue(shown, shown.indexOf("[土俵の四季]") < shown.indexOf("[十一月場所の展望]")
                && shown.indexOf("[十一月場所の展望]") < shown.indexOf("[九月場所を振り返って]"));
        // A short page is the last one: endless scroll asks for no more.
        assertEquals(0, fragment.viewModel.nextPage());
        // The adapter's click listener is called directly with item 1, the newest article, rather
        // than by tapping a row.
        fragment.viewModel.adapter.listener.accept(fragment.viewModel.adapter.getItem(1), null);
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(ColumnArticleDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void toolbarReloadFetchesTheColumnAgain() throws Exception {
        ColumnDetailFragment fragment = openColumnA();
        Object header = fragment.viewModel.adapter.getItem(0);
        int firstPages = standIn.server.requestLog().size();

        View reload = fragment.requireActivity().findViewById(R.id.refresh_menu);
        assertTrue(reload.isShown());
        reload.performClick();

        // The column and its first page again, shown in place of the old rows (not after them).
        assertTrue(idleUntil(() -> fragment.viewModel.adapter.getItem(0) != header));
        // The count stays at 3 rather than growing to 6, which shows that the reloaded page
        // replaced the old rows instead of being appended to them.
        assertEquals(3, fragment.viewModel.adapter.getItemCount());
        assertTrue(texts(fragment.requireView()).contains("[十一月場所の展望]"));
        String again = standIn.server.requestLog().subList(firstPages, standIn.server.requestLog().size()).toString();
        // "skip=0" shows that the reload asked again for the first page, not for the next one.
        assertTrue(again, again.contains("sys.id=column-a") && again.contains("skip=0"));
    }

    @Test
    public void olderArticlesOpenForMembersOnly() throws Exception {
        assertFalse(openColumnA().viewModel.adapter.getItem(2).isClickable());

        // openColumnA builds a new activity, so the member stored here is read again when the
        // article rows are built.
        storeUser(true);
        assertTrue(openColumnA().viewModel.adapter.getItem(2).isClickable());
    }

    @Test
    public void articleLinkShowsTheArticle() throws Exception {
        // The intent comes from the app's URL routing, the same path a followed article link
        // takes.
        Intent intent = UrlRequester.intentFor(RuntimeEnvironment.getApplication(),
                URI.create(ServerSettings.url("/api/v1/columns/column-a/articles/post-a1")));
        ColumnArticleDetailActivity activity = Robolectric.buildActivity(ColumnArticleDetailActivity.class, intent).setup().get();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ColumnArticleDetailActivity.fragmentTag) != null);

        ArticleDetailFragment fragment = (ArticleDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ColumnArticleDetailActivity.fragmentTag);
        assertEquals("土俵の四季", fragment.binding.titleView.getText().toString());
        assertEquals("九月場所を振り返って", fragment.binding.dateView.getText().toString());
        // The Robolectric WebView shadow records the last loadData call, so the article body can
        // be checked without rendering it.
        assertTrue(shadowOf(fragment.binding.contentWebView).getLastLoadData().data.contains("九月場所は千秋楽まで"));
    }

    @Test
    public void articleLinkTurnedWhileLoadingStillShowsTheArticle() throws Exception {
        Intent intent = UrlRequester.intentFor(RuntimeEnvironment.getApplication(),
                URI.create(ServerSettings.url("/api/v1/columns/column-a/articles/post-a1")));
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // RxJava sends errors that no subscriber can receive to this handler; collecting them lets
        // the test fail if the discarded first load still emits after the screen is rebuilt.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            ActivityController<ColumnArticleDetailActivity> screen;
            synchronized (standIn.server) { // the stand-in answers only once the screen has turned
                screen = Robolectric.buildActivity(ColumnArticleDetailActivity.class, intent).setup();
                // The recreate happens while the server's lock is held, so the first load is still
                // pending when the first activity is destroyed.
                screen.recreate();
            }
            ColumnArticleDetailActivity activity = screen.get();
            assertTrue(idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ColumnArticleDetailActivity.fragmentTag) != null));
            assertFalse(activity.isFinishing());
            assertTrue(undelivered.toString(), undelivered.isEmpty());
        } finally {
            // The handler is reset to the default so that later tests do not report errors into
            // this test's list.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
