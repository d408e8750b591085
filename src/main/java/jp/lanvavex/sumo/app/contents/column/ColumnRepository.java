/*
 * Reads columns (BlogEntry) and their articles (BlogPost) from the Contentful delivery API and
 * maps them to Column and Article models. Every method subscribes its query on the IO scheduler
 * and waits with blockingFirst, so the calling thread blocks until the network answers. Article
 * queries go through ContentfulClient.applyStoreFilter; column queries do not.
 */
package jp.lanvavex.sumo.app.contents.column;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import app.api.ContentfulClient;
import model.Article;
import model.Column;

import com.contentful.java.cda.CDAClient;
import com.contentful.java.cda.QueryOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import jp.lanvavex.sumo.infra.persistence.api.column.BlogEntry;
import jp.lanvavex.sumo.infra.persistence.api.column.BlogPost;

public final class ColumnRepository {

    public final ContentfulClient client = new ContentfulClient();

    /**
     * Returns null when no column has this id. The Column returned has no articles.
     */
    public final Column findColumn(String columnId) {
        final Flowable<Collection<BlogEntry>> query =
                client.cdaClient.observeAndTransform(BlogEntry.class)
                                .where("sys.id", QueryOperation.IsEqualTo, columnId)
                                .limit(1)
                                .all();
        final Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        // blockingFirst takes the first collection emitted; an error from the query is thrown
        // here.
        final Collection<BlogEntry> entries = query.subscribeOn(scheduler).blockingFirst();
        final BlogEntry column;
        if (entries.isEmpty()) {
            column = null;
        } else {
            column = entries.iterator().next();
        }
        if (column == null) {
            return null;
        }

        return new Column(
                column.getContentfulId(),
                column.getTitle(),
                column.getDescription(),
                column.getThumbnailUrl()
        );
    }

    /**
     * Returns pages of up to 100 articles, newest first. Page 0 skips 0 posts and returns posts 1
     * to 100; page 2 skips 200.
     */
    public final ArrayList<Article> listArticles(int pageNumber, String columnId) {
        final Flowable<Collection<BlogPost>> query =
                ContentfulClient.applyStoreFilter(client.cdaClient.observeAndTransform(BlogPost.class)
                                                                  .linksToEntryId(columnId)
                                                                  .reverseOrderBy("fields.datetime")
                                                                  .skip(pageNumber * 100)
                                                                  .limit(100))
                                .all();
        final Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        final Collection<BlogPost> latest = query.subscribeOn(scheduler).blockingFirst();
        final ArrayList<Article> result = new ArrayList<>();
        // The order of the query, newest first, is kept in the list.
        for (BlogPost post : latest) {
            result.add(new Article(
                    post.getContentfulId(),
                    post.getTitle(),
                    post.getSummary(),
                    post.getContent(),
                    post.getThumbnailUrl(),
                    post.getPublishDate()
            ));
        }
        return result;
    }

    /**
     * Returns null when no article has this id (or it is not published for this store).
     */
    public final Article findArticle(String articleId) {
        final Collection<BlogPost> posts =
                ContentfulClient.applyStoreFilter(client.cdaClient.observeAndTransform(BlogPost.class)
                                                                  .where("sys.id", QueryOperation.IsEqualTo, articleId)
                                                                  .limit(1))
                                .all()
                                .subscribeOn(Schedulers.io())
                                .blockingFirst();
        // The query has a limit of 1, so the first post is the only one; an empty result falls
        // through to null.
        for (BlogPost post : posts) {
            return new Article(post.getContentfulId(), post.getTitle(), post.getSummary(), post.getContent(),
                    post.getThumbnailUrl(), post.getPublishDate());
        }
        return null;
    }

    /**
     * Makes one request for all columns and then one blocking request per column, so the time
     * taken grows with the number of columns.
     */
    public final ArrayList<Column> listAllColumns() {
        ArrayList<Column> result = new ArrayList<>();

        final CDAClient cdaClient = client.cdaClient;
        final Flowable<Collection<BlogEntry>> query = cdaClient.observeAndTransform(BlogEntry.class).all();
        final Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        final ArrayList<BlogEntry> allBlogEntries =
                new ArrayList<>(query.subscribeOn(scheduler).blockingFirst());
        for (BlogEntry columnEntry : allBlogEntries) {
            final Column column = new Column(
                    columnEntry.getContentfulId(),
                    columnEntry.getTitle(),
                    columnEntry.getDescription(),
                    columnEntry.getThumbnailUrl()
            );
            // Only the latest article of each column is loaded
            final Flowable<Collection<BlogPost>> latestQuery =
                    ContentfulClient.applyStoreFilter(cdaClient.observeAndTransform(BlogPost.class)
                                                               .linksToEntryId(columnEntry.getContentfulId())
                                                               .reverseOrderBy("fields.datetime")
                                                               .limit(1))
                                    .all();
            final Scheduler latestScheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
            Objects.requireNonNull(latestScheduler, "scheduler is null");
            final Collection<BlogPost> latest = latestQuery.subscribeOn(latestScheduler).blockingFirst();
            final ArrayList<Article> articles = new ArrayList<>();
            for (BlogPost post : latest) {
                articles.add(new Article(
                        post.getContentfulId(),
                        post.getTitle(),
                        post.getSummary(),
                        post.getContent(),
                        post.getThumbnailUrl(),
                        post.getPublishDate()
                ));
            }
            // Each column holds at most one article here, because the query above has a limit of
            // 1.
            column.articles.addAll(articles);
            // A column with no published article is left out: its row would have nothing to show or open.
            if (!articles.isEmpty()) {
                result.add(column);
            }
        }

        // Every column kept has an article, so the comparator's get(0) finds one. Sorting by that
        // title and then reversing orders the titles descending: A, C, B becomes A, B, C, then C,
        // B, A.
        Collections.sort(result, new ColumnComparator());
        Collections.reverse(result);

        return result;
    }

}
