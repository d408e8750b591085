package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import app.dispatch.Maybe;

/**
 * One activity result, as the host's result stream emits it: the request (callback) id, the result
 * code and the data intent, which may be null.
 */
public final class ActivityResultEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    /** True for Activity.RESULT_OK (-1). */
    public final boolean isResultOk() {
        return resultCode == -1;
    }

    /** The data intent, when there is one. */
    public final Maybe<Intent> getData() {
        return Maybe.ofNullable(data);
    }

    /** The data intent's extras, when there are any. */
    public final Maybe<Bundle> extras() {
        return data == null ? Maybe.none() : Maybe.ofNullable(data.getExtras());
    }

    @Override
    public final String toString() {
        return "ActivityResultEvent(" + requestCode + ", " + resultCode + ", " + data + ")";
    }
}
