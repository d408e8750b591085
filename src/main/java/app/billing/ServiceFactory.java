/*
 * Builds a new UploadService from values drawn from its providers each time get is called. Seven
 * providers come from the caller. The constructor fixes the two Clock providers to shared holder
 * instances instead of taking them as arguments. Because every get call asks each provider again,
 * providers that create fresh values give each service its own dependencies.
 */
package app.billing;

import android.content.Context;

import java.util.concurrent.Executor;

import app.backend.BackendSet;
import app.inject.InstanceFactory;
import app.persistence.EventRecordStore;
import app.persistence.MetricsStore;
import app.provide.ValueProvider;
import app.scheduling.ListenerFactory;
import app.sync.SyncGuard;
import app.time.Clock;
import app.time.PrimaryClockFactory;
import app.time.SecondaryClockFactory;

public final class ServiceFactory implements InstanceFactory {

    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<BackendSet> storeProvider;
    /**
     * Supplies the EventRecordStore, not a clock, and its value is the third UploadService
     * argument.
     */
    public final ValueProvider<EventRecordStore> clockProvider;
    /**
     * Supplies the ResultListener; the constructor receives it as a ListenerFactory.
     */
    public final ValueProvider<ResultListener> schedulerProvider;
    public final ValueProvider<Executor> executorProvider;
    public final ValueProvider<SyncGuard> registryProvider;
    public final ValueProvider<Clock> firstProvider;
    public final ValueProvider<Clock> secondProvider;
    public final ValueProvider<MetricsStore> thirdProvider;

    /**
     * The parameters are raw ValueProvider types, so the fields' element types go unchecked at
     * compile time. A provider of the wrong type fails only when get assigns its value, with
     * ClassCastException.
     */
    public ServiceFactory(
            ValueProvider contextProvider,
            ValueProvider storeProvider,
            ValueProvider clockProvider,
            ListenerFactory schedulerProvider,
            ValueProvider executorProvider,
            ValueProvider registryProvider,
            ValueProvider thirdProvider) {
        // Both Clock providers are singleton holder instances, so callers cannot replace them
        // through this constructor.
        PrimaryClockFactory retryPolicy1 = PrimaryClockFactory.Holder.INSTANCE;
        SecondaryClockFactory clockPolicy1 = SecondaryClockFactory.Holder.INSTANCE;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.firstProvider = retryPolicy1;
        this.secondProvider = clockPolicy1;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        Context value1 = contextProvider.get();
        BackendSet value2 = storeProvider.get();
        EventRecordStore value3 = clockProvider.get();
        ResultListener scheduler5 = schedulerProvider.get();
        Executor executor = executorProvider.get();
        SyncGuard registry6 = registryProvider.get();
        Clock retry7 = firstProvider.get();
        Clock clock8 = secondProvider.get();
        MetricsStore state9 = thirdProvider.get();
        return new UploadService(value1, value2, value3, scheduler5, executor, registry6, retry7, clock8, state9);
    }
}
