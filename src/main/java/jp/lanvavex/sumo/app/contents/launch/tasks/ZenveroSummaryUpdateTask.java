package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.content.Context;

import app.eventstore.ActionCallbacks;

import app.milevan.ZenveroRepository;

import dispatchers.CallbackDispatcher;

import jp.lanvavex.sumo.app.application.SumoApplication;

import app.callbacks.LifecycleActivity;

public final class ZenveroSummaryUpdateTask extends LaunchTask {
    public final Context context;

    /**
     * Only the task label goes to the superclass; the activity is kept as a plain Context for
     * building the repository and reaching the application.
     */
    public ZenveroSummaryUpdateTask(LifecycleActivity context) {
        super("update zenvero summary");
        this.context = context;
    }

    @Override
    public final t9.a_2 createTask() {
        Context context;
        ZenveroRepository zenveroRepository = new ZenveroRepository(context = this.context);
        SumoApplication application = SumoApplication.instance;
        // The cast requires this context's application to be a SumoApplication; any other
        // Application type throws ClassCastException.
        t9.q_2 currentZenveroSummary = ((SumoApplication) context.getApplicationContext()).component.getCurrentZenveroSummary();
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(context, 16);
        ia.g_2 dispatched = new ia.g_2<>(currentZenveroSummary, callbackDispatcher);
        ActionCallbacks actionCallbacks = new ActionCallbacks(12);
        ia.n_2 mapped = new ia.n_2<>(dispatched, actionCallbacks);
        com.contentful.java.cda.b_2 repositoryCallback = new com.contentful.java.cda.b_2(zenveroRepository, 19);
        ia.n_2 stored = new ia.n_2<>(mapped, repositoryCallback);
        return new da.f_2<>(stored);
    }
}
