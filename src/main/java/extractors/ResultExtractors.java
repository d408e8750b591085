package extractors;

import io.reactivex.rxjava3.functions.Function;

import app.callbacks.ActivityResultEvent;

/**
 * Kind 9: the video fragment's orientation result as whether the action bar is to be hidden (the
 * fragment reports true, a RESULT_OK, when the video went full screen).
 */
public final class ResultExtractors implements Function<Object, Object> {
    public final int kind;

    public ResultExtractors(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return ((ActivityResultEvent) value).isResultOk();
    }
}
