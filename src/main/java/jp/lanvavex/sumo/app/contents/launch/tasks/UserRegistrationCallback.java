/*
 * Pairs two objects for one of two callbacks. As a Consumer, it saves a registered user, sets the
 * analytics user id, hands the user to each registered tracker and completes the emitter. As an
 * Action, it pushes a registration mode to a view model.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import app.tracking.AnalyticsTracker;
import analytics.TrackerRegistry;

import jp.lanvavex.sumo.domain.user.User;

import app.dispatch.SwitchConsumer;

import app.mivibex.MivibexViewModel;

import app.prinoro.UserRestorer;

/**
 * Serves two unrelated callbacks that cast first and second differently. accept() needs a
 * UserRestorer and an emitter, and run() needs a MivibexViewModel and a RegistrationMode.
 */
public final class UserRegistrationCallback implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Action {
    public final Object first;
    public final Object second;

    public UserRegistrationCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        // Throws ClassCastException if this instance was built with the pair meant for run().
        UserRestorer userRestorer = (UserRestorer) this.first;
        io.reactivex.rxjava3.core.CompletableEmitter emitter = (io.reactivex.rxjava3.core.CompletableEmitter) this.second;

        User user = (User) obj;

        // user store
        new UserRestorer.UserStore(userRestorer.context).save(user);

        // analytics user id
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // The numeric id becomes decimal text; an id of 12345 gives "12345".
        String userId = String.format("%d", Integer.valueOf(user.getUrushiUserId()));
        tracker.firebaseAnalytics.setUserId(userId);

        // Each tracker in the registry gets a SwitchConsumer for this user; onComplete is reached
        // only after save, setUserId and this loop return, so an exception in any of them leaves
        // the emitter open and propagates from accept.
        TrackerRegistry.trackers.forEach(new SwitchConsumer(user, 8));

        ((io.reactivex.rxjava3.core.CompletableEmitter) emitter).onComplete();
    }

    @Override
    public final void run() {
        MivibexViewModel mivibexViewModel = (MivibexViewModel) this.first;
        MivibexViewModel.RegistrationMode registrationMode = (MivibexViewModel.RegistrationMode) this.second;

        // Each call pushes the mode once to actionSubject's observers.
        mivibexViewModel.actionSubject.onNext(registrationMode);
    }
}
