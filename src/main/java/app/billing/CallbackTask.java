package app.billing;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.callbacks.ActivityResultEvent;
import app.ellaro.EllaroCategory;
import app.completable.CompletableCreate;
import app.encoding.Encoding;
import app.errors.SumoError;
import app.errors.SumoException;
import app.eventstore.EventStore;
import app.eventstore.ResultMapper;
import app.functional.Consumer;
import app.pickers.ViewPicker;
import app.reactive.CompletableEmitter;
import app.rx.ObservableSubscriber;
import app.rx.ZipOperator;
import app.selectors.ViewSelector;
import app.subjects.Observable;
import app.sync.SynchronizationGuard;
import app.transport.TransportContext;
import app.ui.CountTextSetter;
import app.ui.ToolbarDelegate;

import jp.lanvavex.sumo.app.activities.detail.EllaroRegisterActivity;
import jp.lanvavex.sumo.app.contents.launch.tasks.CreateUserTask;
import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

/**
 * kind matters only in accept; apply and execute always read host and arg as the event-store
 * types.
 */
public final class CallbackTask implements SynchronizationGuard.CriticalSection, EventStore.Transform, Consumer {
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
                // A missing limit_count extra reads as 0.
                final int intExtra = resultEvent.data.getIntExtra("limit_count", 0);
                final ToolbarDelegate pageHolder = activity.pageHolder;
                final Observable toolbarSubject = pageHolder.toolbarSubject;
                toolbarSubject.getClass();
                final ObservableSubscriber subscriber = new ObservableSubscriber(toolbarSubject);
                final ViewSelector viewSelector = new ViewSelector(5);
                new ZipOperator(subscriber, viewSelector).subscribe(new CountTextSetter(intExtra));
                final Observable toolbarSubject2 = pageHolder.toolbarSubject;
                toolbarSubject2.getClass();
                final ObservableSubscriber subscriber2 = new ObservableSubscriber(toolbarSubject2);
                final com.contentful.java.cda.rich.c_2 richMiscDispatcher = new com.contentful.java.cda.rich.c_2(5);
                new ZipOperator(subscriber2, richMiscDispatcher).subscribe(new com.contentful.java.cda.rich.d_2(6));
                new ObservableSubscriber(toolbarSubject2).subscribe(new com.contentful.java.cda.a_2(pageHolder, category));
                // The extra toolbar update is skipped only for the BirthPlace category.
                if (category != EllaroCategory.BirthPlace) {
                    final ObservableSubscriber subscriber3 = new ObservableSubscriber(toolbarSubject2);
                    final ViewPicker viewPicker = new ViewPicker(5);
                    new ZipOperator(subscriber3, viewPicker).subscribe(new com.contentful.java.cda.rich.b_2(4));
                }
                return;
            }
            default: {
                final CreateUserTask createUserTask = (CreateUserTask) host;
                final CompletableEmitter completableEmitter = (CompletableEmitter) arg;
                final Throwable t = (Throwable) value;
                final int defaultCode = CreateUserTask.DEFAULT_CODE;
                createUserTask.getClass();
                final CompletableCreate.Emitter emitter = (CompletableCreate.Emitter) completableEmitter;
                // Nothing is emitted once the emitter is disposed, so a late failure is dropped.
                if (emitter.isDisposed()) {
                    return;
                }
                SumoError error;
                // SumoExceptions pass through unchanged. Any other throwable is replaced by an
                // UNKNOWN_ERROR wrapping a CreateUserException, so subscribers only ever see
                // SumoError.
                if (t instanceof SumoException) {
                    error = (SumoError)t;
                }
                else {
                    error = SumoExceptionConstants.UNKNOWN_ERROR.toException(new CreateUserTask.CreateUserException());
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
        // A transport context with no stored id has no events, so FALSE is returned without
        // querying.
        if (contextId == null) {
            return Boolean.FALSE;
        }
        // LIMIT 1 stops at the first matching row; only existence is checked.
        final Cursor rawQuery = eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[] { contextId.toString() });
        return (Boolean) EventStore.tryWithCursor(rawQuery, new ResultMapper(0));
    }

    @Override
    public final Object execute() {
        final EventUploader uploader = (EventUploader)this.host;
        final TransportContext transportContext = (TransportContext)this.arg;
        return uploader.eventStore.hasPendingEventsFor(transportContext);
    }
}
