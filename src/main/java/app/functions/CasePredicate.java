package app.functions;

/**
 * Predicates picked by kind. Kind 21 (the default, VideoActionConsumer) tests the playback
 * fragment's view before the video is set up; no narrower test is known, so every view passes.
 */
public final class CasePredicate implements UnaryFunction {
    public final int kind;

    public CasePredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object view) {
        return Boolean.TRUE;
    }
}
