/*
 * Wraps an InputConnection so rich content from a keyboard is first offered to
 * CallbackDispatcher.handleCommit; the wrapped connection receives it only when that call returns
 * false. The platform InputContentInfo is wrapped in InputContentInfoCompat only when it is
 * non-null on API 25 or later; otherwise null is passed on.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final CommitContentListener handler;

    public ContentInputConnection(InputConnection inputConnection, CallbackDispatcher callbackDispatcher) {
        // false makes the wrapper immutable, so a later setTarget call throws instead of swapping
        // the connection.
        super(inputConnection, false);
        this.handler = callbackDispatcher;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputContentInfoCompat inputContentInfoCompat =
                inputContentInfo != null && Build.VERSION.SDK_INT >= 25
                        ? new InputContentInfoCompat(new InputContentInfoCompat.Api25Impl(inputContentInfo))
                        : null;
        if (((CallbackDispatcher) this.handler).handleCommit(inputContentInfoCompat, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
