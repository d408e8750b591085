package app.functions;

import app.dispatch.Outcome;

/**
 * One run of a thunk whose failure is kept: run gives the success, or the failure holding the
 * exception the thunk threw (MappingFunction's default kind reads an error body this way).
 */
public final class Attempt<A> {
    public final Thunk<A> thunk;

    private Attempt(Thunk<A> thunk) {
        this.thunk = thunk;
    }

    @SuppressWarnings("unchecked")
    public static <A> Attempt<A> of(Thunk<? extends A> thunk) {
        return new Attempt<>((Thunk<A>) thunk);
    }

    public final Outcome<Exception, A> run() {
        try {
            return Outcome.<Exception, A>success(thunk.f());
        } catch (Exception e) {
            return Outcome.<Exception, A>failure(e);
        }
    }
}
