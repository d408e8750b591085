package compat;

import app.dispatch.Observable;

/**
 * Where the letter spacing of Japanese text is left to the system: devices (Build.DEVICE) and
 * content states listed here show text unpadded. No device needs it in this build.
 */
public final class TextCompat {
    public static final Observable<String> spacingExclusions = Observable.empty();
    public static final Observable<Object> extraSpacingExclusions = Observable.empty();

    private TextCompat() {
    }
}
