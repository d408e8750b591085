package androidx.appcompat.widget;

/**
 * The app's outlined API 26 check before a notification channel is built; it has nothing left to
 * do.
 */
public final class m0_2 {
    public static void h() {
    }
}
