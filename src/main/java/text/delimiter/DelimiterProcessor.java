/*
 * Shared logic for one emphasis character. getDelimiterUse decides how many characters an opener
 * run and a closer run contribute, and process then wraps the nodes between them in an emphasis
 * node of that strength. The opening and closing characters are the same; a subclass supplies the
 * character and may override the flanking rules.
 */
package text.delimiter;

import numbers.Ints;

import node.Event;

import sequence.Source;

import ast.Emphasis;
import ast.EmphasisSingle;
import ast.StrongEmphasis;

import parser.Processor;

public abstract class DelimiterProcessor implements Processor {

    /**
     * the special character to use for delimiters.
     */
    public final char delimiterChar;
    public final int runLength;

    public DelimiterProcessor(char delimiterChar, boolean literal) {
        this.delimiterChar = delimiterChar;
        // Used only when both runs are at least three long and the closer length is odd: literal
        // processors then take one character, the others two.
        this.runLength = literal ? 1 : 2;
    }

    @Override
    public final void beginProcessing() {
    }

    @Override
    public final void endProcessing() {
    }

    @Override
    public final void process(Delimiter opener, Delimiter closer, int strength) {
        Source openerSource = opener.source;
        Source closerSource = closer.source;

        Emphasis emphasis;
        if (strength == 1) {
            // The opener marker is the last strength characters of its run; for example, position
            // 4, length 3 and strength 2 give the range 5 to 7. The closer marker is its first
            // strength characters.
            emphasis = new EmphasisSingle(openerSource.subSequence(opener.position + opener.length - strength, opener.position + opener.length), Source.EMPTY, closerSource.subSequence(closer.position, closer.position + strength));
        } else {
            emphasis = new StrongEmphasis(openerSource.subSequence(opener.position + opener.length - strength, opener.position + opener.length), Source.EMPTY, closerSource.subSequence(closer.position, closer.position + strength));
        }
        Event parent = opener.text;
        Event child = parent.next;
        while (child != null && child != closer.text) {
            // next is read before the move, since appendChild may relink child.
            Event next = child.next;
            emphasis.appendChild(child);
            child = next;
        }
        emphasis.literal = opener.source.subSequence(opener.position + opener.length, closer.position);
        parent.insertAfter(emphasis);
    }

    /**
     * @param opener opening delimiter
     * @param closer closing delimiter
     * @return number of characters used from the delimiters
     */
    @Override
    public final int getDelimiterUse(Delimiter opener, Delimiter closer) {
        // Runs that may both open and close don't match when their combined length is a multiple of 3
        if (((opener.canClose || closer.canOpen)
                && ((opener.length + closer.length) % 3 == 0))) {
            // For example, an opener of length 1 that can also close, against a closer of length
            // 2, gives a total of 3, so no characters are used.
            return 0;
        }
        if (opener.length >= 3 && closer.length >= 3) {
            return closer.length % 2 != 0 ? runLength : 2;
        }
        return Ints.min(new int[]{opener.length}, closer.length);
    }

    @Override
    public final char getClosingCharacter() {
        return delimiterChar;
    }

    @Override
    public final char getOpeningCharacter() {
        return delimiterChar;
    }

    /**
     * Opening ignores right-flanking and punctuation; UnderscoreDelimiter overrides both rules.
     */
    @Override
    public boolean canOpenFor(boolean isLeftFlanking, boolean isRightFlanking, boolean isPrecededByPunctuation) {
        return isLeftFlanking;
    }

    @Override
    public boolean canCloseFor(boolean isLeftFlanking, boolean isRightFlanking, boolean isPrecededByPunctuation) {
        return isRightFlanking;
    }

    @Override
    public final void reset() {
    }
}
