/*
 * Holds three untyped values and casts them differently depending on which interface method runs.
 * As a database operation, apply treats them as an event store and two SQL strings. It executes
 * the first statement, passes the query's cursor to a callback, deletes events past the attempt
 * limit and returns null. As a task continuation, then treats them as a remote-config object plus
 * the fetched-config and active-config tasks. It yields a task of FALSE when there is nothing to
 * activate, otherwise the result of writing the fetched config into the active cache.
 */
package app.eventstore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Executor;

import callables.IndexedCallable;
import configstore.CacheWriteContinuation;
import configstore.ConfigCache;
import configstore.ConfigContainer;
import continuations.IndexedContinuation;
import remoteconfig.RemoteConfig;

public final class EventPurgeTask implements EventStore.DatabaseOperation, Continuation {
    public final Object store;
    public final Object createSql;
    public final Object querySql;

    public EventPurgeTask(Object store, Object createSql, Object querySql) {
        this.store = store;
        this.createSql = createSql;
        this.querySql = querySql;
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.store;
        String statementSql = (String) this.createSql;
        String query = (String) this.querySql;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Runs before the query, so the rows read below already reflect this statement's changes.
        database.compileStatement(statementSql).execute();
        EventStore.tryWithCursor(database.rawQuery(query, null), new CallbackAdapter(eventStore, 0));
        // Drop events that have used up their retry attempts
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public final Object then(Task promise) {
        RemoteConfig remoteConfig = (RemoteConfig) this.store;
        Task fetchedPromise = (Task) this.createSql;
        Task activePromise = (Task) this.querySql;
        Task result;
        // A failed fetch, or one with a null result, short-circuits to FALSE without touching the
        // cache, whereas a failed active-config task does not block activation.
        if (fetchedPromise.isSuccessful() && fetchedPromise.getResult() != null) {
            ConfigContainer fetched = (ConfigContainer) fetchedPromise.getResult();
            if (activePromise.isSuccessful()) {
                ConfigContainer active = (ConfigContainer) activePromise.getResult();
                // Nothing to activate when the active config has the same timestamp
                if (active != null && fetched.timestamp.equals(active.timestamp)) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            ConfigCache cache = remoteConfig.activeCache;
            IndexedCallable writeCall = new IndexedCallable(1, cache, fetched);
            Executor executor = cache.executor;
            // The cache write and its follow-up continuation both run on the cache's executor;
            // only the final completion step moves to the remote-config executor.
            Task written = Tasks.call(executor, writeCall).onSuccessTask(executor, new CacheWriteContinuation(cache, fetched));
            IndexedContinuation completion = new IndexedContinuation(remoteConfig, 3);
            result = written.continueWith(remoteConfig.executor, completion);
        } else {
            result = Tasks.forResult(Boolean.FALSE);
        }
        return result;
    }
}
