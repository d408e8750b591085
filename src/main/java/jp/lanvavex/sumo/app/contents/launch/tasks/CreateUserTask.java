package jp.lanvavex.sumo.app.contents.launch.tasks;

import android.annotation.SuppressLint;
import android.content.Context;

import app.callbacks.LifecycleActivity;

import errors.BaseException;

import proguard.annotation.KeepName;

/**
 * Launch task named "CreateUser". Each createTask call wraps a new s0.b_2 body in a da.b_2.
 */
public final class CreateUserTask extends LaunchTask {
    public final Context context;

    public CreateUserTask(LifecycleActivity context) {
        super("CreateUser");
        this.context = context;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final t9.a_2 createTask() {
        s0.b_2 createUser = new s0.b_2(this, 13);
        return new da.b_2(createUser);
    }

    /**
     * KeepName preserves this class name through shrinking.
     */
    @KeepName
    public static class CreateUserException extends BaseException {
        public CreateUserException() {
            super("Failed to Create User");
        }
    }
}
