/*
 * Splits inline content into line ranges. The content handlers in listeners move rangeEnd to each
 * node's end offset. Each soft or hard break closes a range from rangeStart through the break,
 * records the break's length in counts, and starts the next range after it. The router, both lists
 * and both offsets are shared state. A caller must give ranges and counts mutable lists before
 * dispatching events, then call addPendingRange after the last event to flush text after the final
 * break.
 */
package app.markdown.render;

import events.Event;
import events.EventHandler;
import events.EventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nodes.Entity;
import nodes.HardBreak;
import nodes.InlineElement;
import nodes.SoftBreak;
import nodes.Text;
import nodes.TextSpan;

import routing.EventRouter;

import text.TextRange;

public final class BlockCollector {
    /**
     * These four content handlers only move rangeEnd and add no range, so text with no break stays
     * pending until addPendingRange.
     */
    public final EventRouter listeners = new EventRouter(
            new EventType(Text.class, new EventHandler() {
                @Override
                public final void handle(Event event) {
                    Text textNode = ((Text) event);
                    rangeEnd = textNode.getEndOffset();
                }
            }),
            new EventType(TextSpan.class, new EventHandler() {
                @Override
                public final void handle(Event event) {
                    TextSpan span = ((TextSpan) event);
                    rangeEnd = span.getEndOffset();
                }
            }),
            new EventType(Entity.class, new EventHandler() {
                @Override
                public final void handle(Event event) {
                    Entity entity = ((Entity) event);
                    rangeEnd = entity.getEndOffset();
                }
            }),
            new EventType(InlineElement.class, new EventHandler() {
                @Override
                public final void handle(Event event) {
                    InlineElement element = ((InlineElement) event);
                    rangeEnd = element.getEndOffset();
                }
            }),
            new EventType(SoftBreak.class, new EventHandler() {
                @Override
                public final void handle(Event event) {
                    SoftBreak softBreak = ((SoftBreak) event);
                    // The range ends at the break's end offset, so it includes the break; e.g.
                    // text at 0–2 then a one-char break at 2–3 yields range 0–3 with count 1.
                    TextRange range = new TextRange(rangeStart, softBreak.getEndOffset());
                    ranges.add(range);
                    ArrayList arrayList = counts;
                    CharSequence content = softBreak.chars;
                    arrayList.add(content == null ? 0 : content.length());
                    rangeStart = softBreak.getEndOffset();
                }
            }),
            new EventType(HardBreak.class, new EventHandler() {
                @Override
                public final void handle(Event event) {
                    HardBreak hardBreak = ((HardBreak) event);
                    TextRange range = new TextRange(rangeStart, hardBreak.getEndOffset());
                    ranges.add(range);
                    ArrayList arrayList = counts;
                    CharSequence content = hardBreak.chars;
                    arrayList.add(content == null ? 0 : content.length());
                    rangeStart = hardBreak.getEndOffset();
                }
            })
    );
    public List<TextRange> ranges = Collections.EMPTY_LIST;
    /**
     * Parallel to ranges: entry i is the length of the break that ended range i, or 0 for a break
     * with null chars and for the trailing range.
     */
    public ArrayList<Integer> counts;
    public int rangeStart;
    public int rangeEnd;

    public final void addPendingRange() {
        int start = this.rangeStart;
        int end = this.rangeEnd;
        // Skipped when nothing was read since the last range, and rangeStart moves up afterwards,
        // so a repeat call adds nothing; continuing the example, text at 3–5 gives a final range
        // 3–5 with count 0.
        if (start < end) {
            TextRange range = new TextRange(start, end);
            this.ranges.add(range);
            this.counts.add(0);
            this.rangeStart = this.rangeEnd;
        }
    }
}
