package jp.lanvavex.sumo.app.activities.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.api.ContentfulClient;
import app.api.ServerSettings;
import app.column.ArticleDetailFragment;
import app.column.BackNumberItem;
import app.column.BacknoColumnItem;
import app.column.ColumnDetailFragment;
import app.column.ColumnListFragment;
import app.column.HeaderColumnItem;
import app.column.NewestColumnArticleItem;
import app.column.NewestColumnItem;
import app.prinoro.UserRestorer;
import jp.lanvavex.sumo.domain.user.User;
import stubs.server.SumoStubServer;

/** The three column screens on the stand-in's Contentful entries (columns "column-a", "column-b"). */
@RunWith(RobolectricTestRunner.class)
public class ColumnScreensTest {
    private static SumoStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SumoStubServer();
        String base = server.start();
        System.setProperty(ServerSettings.PROPERTY, base);
        System.setProperty(ContentfulClient.ENDPOINT_PROPERTY, base + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void storeNonMember() {
        server.clearFailures();
        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(false, DateTime.now(), 1, "token"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsEveryColumnWithItsNewestArticle() throws Exception {
        ColumnListActivity activity = Robolectric.buildActivity(ColumnListActivity.class).setup().get();
        ColumnListFragment fragment = (ColumnListFragment) activity.getSupportFragmentManager().findFragmentByTag(ColumnListActivity.fragmentTag);
        await(() -> fragment.viewModel.adapter.getItemCount() == 2);

        assertEquals(2, fragment.viewModel.adapter.getItemCount());
        assertEquals(View.VISIBLE, fragment.viewModel.successVisibility);
        // Descending by the newest article's title; the article not for Google Play is left out.
        assertEquals("部屋めぐり", ((NewestColumnItem) fragment.viewModel.adapter.getItem(0)).column.title);
        assertEquals("十一月場所の展望", ((BackNumberItem) fragment.viewModel.adapter.getItem(1)).column.articles.get(0).title);
    }

    @Test
    public void listFailureShowsRetryAndRetryLoads() throws Exception {
        server.failPath("/spaces/.*", 500);
        ColumnListActivity activity = Robolectric.buildActivity(ColumnListActivity.class).setup().get();
        ColumnListFragment fragment = (ColumnListFragment) activity.getSupportFragmentManager().findFragmentByTag(ColumnListActivity.fragmentTag);
        await(() -> fragment.viewModel.errorVisibility == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.viewModel.errorVisibility);

        server.clearFailures();
        fragment.viewModel.clickListener.onClick(null);
        await(() -> fragment.viewModel.adapter.getItemCount() == 2);
        assertEquals(View.GONE, fragment.viewModel.errorVisibility);
    }

    private ColumnDetailFragment openColumnA() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnDetailActvitiy.class)
                .putExtra(ColumnDetailActvitiy.columnIdKey, "column-a");
        ColumnDetailActvitiy activity = Robolectric.buildActivity(ColumnDetailActvitiy.class, intent).setup().get();
        ColumnDetailFragment fragment = (ColumnDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ColumnDetailActvitiy.fragmentTag);
        await(() -> fragment.viewModel.adapter.getItemCount() == 3);
        return fragment;
    }

    @Test
    public void detailShowsHeaderThenArticlesNewestFirstAndOpensOne() throws Exception {
        ColumnDetailFragment fragment = openColumnA();

        assertTrue(fragment.viewModel.adapter.getItem(0) instanceof HeaderColumnItem);
        NewestColumnArticleItem newest = (NewestColumnArticleItem) fragment.viewModel.adapter.getItem(1);
        assertEquals("十一月場所の展望", newest.article.title);
        assertEquals("九月場所を振り返って", ((BacknoColumnItem) fragment.viewModel.adapter.getItem(2)).article.title);
        // A short page is the last one: endless scroll asks for no more.
        assertEquals(0, fragment.viewModel.nextPage());

        fragment.viewModel.adapter.listener.accept(newest, null);
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(ColumnArticleDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void olderArticlesOpenForMembersOnly() throws Exception {
        assertFalse(openColumnA().viewModel.adapter.getItem(2).isClickable());

        new UserRestorer.UserStore(RuntimeEnvironment.getApplication()).save(new User(true, DateTime.now(), 1, "token"));
        assertTrue(openColumnA().viewModel.adapter.getItem(2).isClickable());
    }

    @Test
    public void articleLinkFetchesColumnAndArticle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnArticleDetailActivity.class)
                .setData(Uri.parse(ServerSettings.url("/api/v1/columns/column-a/articles/post-a1")));
        ColumnArticleDetailActivity activity = Robolectric.buildActivity(ColumnArticleDetailActivity.class, intent).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(ColumnArticleDetailActivity.fragmentTag) != null);

        ArticleDetailFragment fragment = (ArticleDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ColumnArticleDetailActivity.fragmentTag);
        assertNotNull(fragment);
        assertEquals("土俵の四季", fragment.binding.titleView.getText().toString());
        assertEquals("九月場所を振り返って", fragment.binding.dateView.getText().toString());
    }

    @Test
    public void articleLinkToNothingClosesTheScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnArticleDetailActivity.class)
                .setData(Uri.parse(ServerSettings.url("/api/v1/columns/column-a/articles/no-such-post")));
        ColumnArticleDetailActivity activity = Robolectric.buildActivity(ColumnArticleDetailActivity.class, intent).setup().get();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
