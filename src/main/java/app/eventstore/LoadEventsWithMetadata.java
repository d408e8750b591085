/*
 * Holds three unrelated mappings selected by kind. One loads a batch of persisted events with
 * their metadata inside an EventStore database operation, one picks between two video
 * subscriptions by preparation state, and one loads an HTML message into a web view fragment. The
 * event path reads the requested context first. It then tops the batch up from the same backend at
 * the other priorities until the batch size is reached, and finally attaches metadata to the
 * matching events with one query.
 */
package app.eventstore;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import app.playback.PreparationState;
import app.playback.VideoPlayerImpl;
import app.priority.Priority;
import app.transport.EventInternal;
import app.transport.TransportContext;
import app.transport.TransportContextValue;
import app.watching.WebViewFragment;

import org.slf4j.Logger;

public final class LoadEventsWithMetadata implements EventStore.DatabaseOperation, Function {

    /**
     * Selects the branch. first and second are cast to different types for each kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public LoadEventsWithMetadata(int kind, Object obj0, Object obj1) {
        this.kind = kind;
        this.first = obj0;
        this.second = obj1;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0: {
                EventStore eventStore = (EventStore) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                SQLiteDatabase db = (SQLiteDatabase) o;
                EventStoreConfig config = eventStore.config;
                // The requested priority is loaded first, so its events take room in the batch
                // before any other priority's.
                List<PersistedEvent> events = eventStore.loadEvents(db, transportContext, config.getLoadBatchSize());
                Priority[] priorities = Priority.values();
                for (int i = 0, len = priorities.length; i < len; ++i) {
                    Priority priority = priorities[i];
                    // Skips the requested priority, which was loaded above.
                    if (priority != transportContext.getPriority()) {
                        // The room left in the batch. For example, a batch size of 100 with 70
                        // loaded leaves 30 for the next priority, and 0 or less ends the loop.
                        int searchLimit = config.getLoadBatchSize() - events.size();
                        if (searchLimit <= 0) {
                            break;
                        }
                        TransportContextValue.Builder builder = TransportContext.builder();
                        builder.setBackendName(transportContext.getBackendName());
                        builder.setPriority(priority);
                        // Copies backend and extras, so the lookup differs from the requested
                        // context only in priority.
                        builder.extras = transportContext.getExtras();
                        List<PersistedEvent> moreEvents = eventStore.loadEvents(db, builder.build(), searchLimit);
                        events.addAll(moreEvents);
                    }
                }

                HashMap<Long, Set<EventStore.Metadata>> eventIdMetadataMapping = new HashMap();
                // Builds the IN clause from the event ids, for example event_id IN (3,7,9), with
                // commas between ids but none after the last.
                StringBuilder strBuilder = (new StringBuilder()).append("event_id").append(" IN (");

                for (int i = 0; i < events.size(); ++i) {
                    strBuilder.append(((PersistedEvent) events.get(i)).getId());
                    if (i < events.size() - 1) {
                        strBuilder.append(',');
                    }
                }

                strBuilder.append(')');

                Cursor metadataCursor = db.query(
                        "event_metadata",
                        new String[]{"event_id", "name", "value"},
                        strBuilder.toString(),
                        (String[]) null,
                        (String) null,
                        (String) null,
                        (String) null);

                // The map is passed to the cursor callback and afterwards read as a mapping from
                // event id to its metadata set.
                EventStore.tryWithCursor(
                        metadataCursor,
                        new com.contentful.java.cda.b_2(
                                eventIdMetadataMapping,
                                3)
                );

                ListIterator<PersistedEvent> listIterator = events.listIterator();

                while (listIterator.hasNext()) {
                    PersistedEvent event = listIterator.next();
                    // Events without metadata rows stay as they were loaded.
                    if (!eventIdMetadataMapping.containsKey(event.getId())) {
                        continue;
                    }

                    EventInternal.Builder eventBuilder = event.getEvent().toBuilder();
                    for (EventStore.Metadata item : eventIdMetadataMapping.get(event.getId())) {
                        eventBuilder.addMetadata(item.key, item.value);
                    }

                    // Replaces the element in place with a rebuilt event that carries the
                    // metadata. Id, transport context and list order are kept.
                    listIterator.set(new StoredEvent(event.getId(), event.getTransportContext(), eventBuilder.build()));
                }
                return events;
            }

            case 1:
                Single unpreparedSubscription = (Single) this.first;
                Single preparedSubscription = (Single) this.second;
                PreparationState state = (PreparationState) o;
                Logger logger = VideoPlayerImpl.logger;
                // UNPREPARED selects the first Single, and any other state selects the second.
                return state == PreparationState.UNPREPARED ?
                        unpreparedSubscription : preparedSubscription;
            default:
                WebViewFragment fragment = (WebViewFragment) this.first;
                URI originalUri = (URI) this.second;
                String message = (String) o;
                Logger log = WebViewFragment.LOG;
                fragment.getClass();
                // Passes the original URI as a string together with the message to loadHtml and
                // returns its result.
                return fragment.loadHtml(originalUri.toString(), message);
        }
    }
}
