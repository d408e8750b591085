package app.mivibex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.eventstore.CallbackAdapter;

import function.ThrowingRunnable;

import app.push.Binder2;
import app.billing.TaskDispatcher;

import app.rx.v_2;

import jp.lanvavex.sumo.app.contents.launch.tasks.LaunchTaskDispatcher;
import jp.lanvavex.sumo.app.contents.launch.tasks.UserRegistrationCallback;

import app.functions.e1_2;

import app.stats.MivibexInfo;

import t9.p_2;

import app.tracking.TrackingItem;

@SuppressLint("CheckResult")
public final class MivibexViewModel {

    public final Context context;
    public final int mivibexId;

    /**
     * All three visibility flags start GONE; performAction shows content and hides the error view.
     */
    public final ObservableInt progressVisibility =
            new ObservableInt(View.GONE);

    public final ObservableInt contentVisibility =
            new ObservableInt(View.GONE);

    public final ObservableInt errorVisibility =
            new ObservableInt(View.GONE);

    public final ObservableField<String> titleText =
            new ObservableField<>();

    public final ObservableField<Drawable> icon =
            new ObservableField<>();

    public final MivibexSelectionState selectionState =
            new MivibexSelectionState();

    public final jb.c_2<RegistrationMode> actionSubject =
            new jb.c_2<>();

    public final jb.c_2<e1_2<RegistrationMode, Throwable>>
            errorSubject = new jb.c_2<>();

    public final jb.c_2<MivibexInfo> infoSubject =
            new jb.c_2<>();

    public final ca.k_2 disposable;

    public MivibexViewModel(Context context, int mivibexId) {
        this.context = context;
        this.mivibexId = mivibexId;
        // Subscribes to selection changes as soon as the view model is constructed.
        // MivibexMeikanFragment disposes this in I.
        disposable = new v_2<>(selectionState.selectionSubject)
                .o(new Binder2(this, 16));
    }

    /**
     * Runs the task on the io scheduler, observes it on the main thread and then runs the action.
     */
    public final void performAction(t9.a_2 task, TrackingItem info, RegistrationMode mode, ThrowingRunnable action) {
        // Show busy state:
        contentVisibility.set(View.VISIBLE);
        errorVisibility.set(View.GONE);
        final da.i_2 subscribed = task.h(ib.a_2.b);
        final p_2 scheduler = v9.a_2.a();
        // Callbacks are attached in order: UserRegistrationCallback for the mode, then
        // CallbackAdapter carrying the tracking info.
        final da.h_2 handle = new da.g_2(subscribed, scheduler)
                .f(new UserRegistrationCallback(this, mode))
                .f(new CallbackAdapter(info, 17));

        final TaskDispatcher dispatcher = new TaskDispatcher(this, 17);
        // TaskDispatcher is passed together with the aa.a_2 values into da.h_2, and the wrapped
        // task is what gets subscribed below.
        t9.a_2 isolated = new da.h_2(
                handle,
                aa.a_2.d,
                aa.a_2.d,
                aa.a_2.c,
                dispatcher);

        final LaunchTaskDispatcher dispatch = new LaunchTaskDispatcher(1, this, mode);

        // The action runs through ca.f_2, paired with a LaunchTaskDispatcher built for the same
        // mode.
        isolated.d(
          new ca.f_2(action, dispatch));
    }

    /**
     * Passed to callbacks and dispatchers so handlers can tell which operation finished or failed.
     */
    public enum RegistrationMode {
        Registration,
        Unregistration
    }
}
