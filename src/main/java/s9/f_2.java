package s9;

/**
 * Text tests picked by kind. c tells whether a text is empty.
 */
public final class f_2 {
    public static final f_2 c = new f_2(0);

    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    public final Boolean a(String text) {
        return text.isEmpty();
    }
}
