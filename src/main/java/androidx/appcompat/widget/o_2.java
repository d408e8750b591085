package androidx.appcompat.widget;

import app.dispatch.Observable;
import app.ui.AdsActivityDelegate;

/**
 * The app's outlined start of every activity's delegate list: the delegates shared by all
 * activities, which is the banner's (AdsActivityDelegate shows the layout's adView to non-members);
 * each activity appends its own.
 */
public final class o_2 {
    @SuppressWarnings("unchecked")
    public static <A> Observable<A> o() {
        return (Observable<A>) Observable.of(new Object[]{new AdsActivityDelegate()});
    }
}
