/*
 * Entry in a backward-linked chain of brackets. Each holds its text node, length, source,
 * delimiter and closer flag, all fixed at construction, while canOpen, starting true, and
 * canClose, starting false, are the only fields left mutable.
 */
package text.delimiter;

import ast.Text;
import sequence.Source;

public final class Bracket {
    public final Text text;
    public final int length;
    public boolean canOpen;
    public boolean canClose;
    public final boolean closer;
    public final Source source;
    /**
     * Previous entry in list.
     */
    public final Bracket previous;
    public final Delimiter delimiter;

    public Bracket(Source source, Text text, int length, Bracket previous, Delimiter delimiter, boolean closer) {
        this.text = text;
        this.length = length;
        this.canOpen = true;
        this.canClose = false;
        this.closer = closer;
        this.previous = previous;
        this.delimiter = delimiter;
        this.source = source;
    }

}
