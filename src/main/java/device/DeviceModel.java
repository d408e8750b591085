package device;

import app.dispatch.Observable;

/**
 * Device names (Build.DEVICE) that the app treats specially. None is listed.
 */
public final class DeviceModel {
    public static final Observable<String> devices = Observable.of(new String[0]);

    private DeviceModel() {
    }
}
