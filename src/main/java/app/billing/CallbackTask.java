/*
 * Holds three small callbacks, selected by kind and typed by host and arg. accept either updates
 * the register activity's toolbar from a result or count, or turns a user-creation failure into a
 * SumoException on a Completable emitter. apply queries the database for at least one event stored
 * under a transport context. execute returns the upload service metrics store's
 * hasPendingEventsFor answer for that context.
 */
package app.billing;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.callbacks.ActivityResultEvent;
import app.ellaro.EllaroCategory;
import app.encoding.Encoding;

import errors.SumoException;
import app.eventstore.EventStore;
import app.eventstore.ResultMapper;
import app.pickers.ViewPicker;
import app.selectors.ViewSelector;
import app.sync.SynchronizationGuard;
import app.transport.TransportContext;
import app.ui.CountTextSetter;
import app.ui.ToolbarDelegate;

import jp.lanvavex.sumo.app.activities.detail.EllaroRegisterActivity;
import jp.lanvavex.sumo.app.contents.launch.tasks.CreateUserTask;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

public final class CallbackTask implements SynchronizationGuard.CriticalSection, EventStore.DatabaseOperation, Consumer {
    public final int kind;
    public final Object host;
    public final Object arg;

    public CallbackTask(int kind, Object host, Object arg) {
        this.kind = kind;
        this.host = host;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        final int kind = this.kind;
        final Object arg = this.arg;
        final Object host = this.host;
        switch (kind) {
            case 2: {
                final EllaroRegisterActivity activity = (EllaroRegisterActivity) host;
                final EllaroCategory category = (EllaroCategory) arg;
                final ActivityResultEvent resultEvent = (ActivityResultEvent) value;
                final String str = EllaroRegisterActivity.fragmentTag;
                activity.getClass();
                // limit_count defaults to 0 when the result intent lacks it.
                final int intExtra = resultEvent.data.getIntExtra("limit_count", 0);
                final ToolbarDelegate pageHolder = activity.toolbarDelegate;
                final BehaviorSubject toolbarSubject = pageHolder.toolbarSubject;
                toolbarSubject.getClass();
                final ObservableHide subscriber = new ObservableHide(toolbarSubject);
                final ViewSelector viewSelector = new ViewSelector(5);
                // The first of several subscriptions to the toolbar subject, each through its own
                // ObservableHide. This one writes the limit count, the next maps through
                // CdaRichMiscDispatcher, and a third receives the delegate and category.
                new ObservableMap(subscriber, viewSelector).subscribe(new CountTextSetter(intExtra));
                final BehaviorSubject toolbarSubject2 = pageHolder.toolbarSubject;
                toolbarSubject2.getClass();
                final ObservableHide subscriber2 = new ObservableHide(toolbarSubject2);
                final com.contentful.java.cda.rich.CdaRichMiscDispatcher richMiscDispatcher = new com.contentful.java.cda.rich.CdaRichMiscDispatcher(5);
                new ObservableMap(subscriber2, richMiscDispatcher).subscribe(new com.contentful.java.cda.rich.d_2(6));
                new ObservableHide(toolbarSubject2).subscribe(new com.contentful.java.cda.a_2(pageHolder, category));
                // Only categories other than BirthPlace get the ViewPicker mapping.
                if (category != EllaroCategory.BirthPlace) {
                    final ObservableHide subscriber3 = new ObservableHide(toolbarSubject2);
                    final ViewPicker viewPicker = new ViewPicker(5);
                    new ObservableMap(subscriber3, viewPicker).subscribe(new com.contentful.java.cda.rich.CdaRichFunctionDispatcher(4));
                }
                return;
            }
            case 3: {
                // The register list's new follow count goes into the toolbar's count.
                final EllaroRegisterActivity activity = (EllaroRegisterActivity) host;
                // take(1) limits the update to the first toolbar the subject gives, which for a
                // BehaviorSubject is its current one. Later emissions therefore do not rewrite the
                // count.
                new ObservableHide(activity.toolbarDelegate.toolbarSubject).take(1L)
                        .map(new ViewSelector(6))
                        .subscribe(new CountTextSetter((Integer) value));
                return;
            }
            default: {
                final CreateUserTask createUserTask = (CreateUserTask) host;
                final CompletableEmitter completableEmitter = (CompletableEmitter) arg;
                final Throwable t = (Throwable) value;
                final int defaultCode = CreateUserTask.DEFAULT_CODE;
                createUserTask.getClass();
                final io.reactivex.rxjava3.core.CompletableEmitter emitter = (io.reactivex.rxjava3.core.CompletableEmitter) completableEmitter;
                // Once the emitter is disposed, the subscriber is gone, so the error is dropped
                // instead of being sent to it.
                if (emitter.isDisposed()) {
                    return;
                }
                SumoException error;
                // SumoExceptions pass through unchanged. Any other throwable is replaced by an
                // UNKNOWN_ERROR wrapping a CreateUserException, so subscribers only ever see
                // SumoException.
                if (t instanceof SumoException) {
                    error = (SumoException)t;
                }
                else {
                    error = SumoExceptionConstants.UNKNOWN_ERROR.toSumoException(new CreateUserTask.CreateUserException());
                }
                emitter.onError(error);
            }
        }
    }

    @Override
    public final Object apply(final Object o) {
        final EventStore eventStore = (EventStore)this.host;
        final TransportContext transportContext = (TransportContext)this.arg;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
        final Encoding encoding = EventStore.DEFAULT_ENCODING;
        eventStore.getClass();
        final Long contextId = EventStore.getTransportContextId(sqLiteDatabase, transportContext);
        if (contextId == null) {
            // A context with no stored id cannot have events, so the query is skipped.
            return Boolean.FALSE;
        }
        // LIMIT 1 stops at the first matching row. ResultMapper(0) then reads the cursor into the
        // returned Boolean.
        final Cursor rawQuery = eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[] { contextId.toString() });
        return (Boolean) EventStore.tryWithCursor(rawQuery, new ResultMapper(0));
    }

    @Override
    public final Object execute() {
        final UploadService uploader = (UploadService)this.host;
        final TransportContext transportContext = (TransportContext)this.arg;
        // Returns whatever hasPendingEventsFor gives for this context.
        return uploader.metricsStore.hasPendingEventsFor(transportContext);
    }
}
