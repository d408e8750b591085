// Stand-in for a continuation of Firebase Cloud Messaging's broadcast processing
// (com.google.firebase:firebase-messaging), which is not served here.
package app.taskmapping;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Kind 3: a push delivered by binding reports the result code 403 (delivered through a binding). */
public final class ResultMapper implements Continuation<Object, Integer> {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Integer then(Task<Object> task) {
        return 403;
    }
}
