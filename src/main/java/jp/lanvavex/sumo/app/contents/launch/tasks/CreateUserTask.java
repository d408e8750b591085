/*
 * Launch task for user creation, which also declares CreateUserException, an error with a fixed
 * message.
 */
package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.annotation.SuppressLint;
import android.content.Context;

import app.callbacks.LifecycleActivity;

import errors.BaseException;

import proguard.annotation.KeepName;

/**
 * Launch task named "CreateUser". Each createTask call wraps a new app.inputcontent.CallbackDispatcher body in a io.reactivex.rxjava3.internal.operators.completable.CompletableCreate.
 */
public final class CreateUserTask extends LaunchTask {
    public static final int DEFAULT_CODE = 0;

    public final Context context;

    public CreateUserTask(LifecycleActivity context) {
        super("CreateUser");
        this.context = context;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final io.reactivex.rxjava3.core.Completable createTask() {
        app.inputcontent.CallbackDispatcher createUser = new app.inputcontent.CallbackDispatcher(this, 13);
        // CompletableCreate hands the body a new emitter for each subscriber; the completable ends
        // only when the body calls onComplete or onError on that emitter.
        return new io.reactivex.rxjava3.internal.operators.completable.CompletableCreate(createUser);
    }

    @KeepName
    public static class CreateUserException extends BaseException {
        public CreateUserException() {
            // The message is fixed; no cause or code is kept.
            super("Failed to Create User");
        }
    }
}
