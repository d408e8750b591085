package androidx.appcompat.widget;

import app.dispatch.Observable;

/**
 * The app's outlined start of every activity's delegate list: the delegates shared by all
 * activities, which is none; each activity appends its own.
 */
public final class o_2 {
    public static <A> Observable<A> o() {
        return Observable.empty();
    }
}
