/*
 * Flattens a node tree to plain text: render seeds a fresh TextBuffer from the node's chars, walks
 * the tree through dispatcher, and returns the buffer's string. Handlers keyed by node class
 * append text, entities, breaks and paragraph separators. A node with no handler is descended
 * into, and it is followed by a newline when its class was passed to the constructor and it is not
 * inside an InlineContainer. All handlers write to the shared output field, which render sets at
 * the start of each call.
 */
package app.markdown.render;

import buffer.TextBuffer;

import events.Event;
import events.EventHandler;
import events.EventType;
import events.InlineContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nodes.Entity;
import nodes.HardBreak;
import nodes.Paragraph;
import nodes.SoftBreak;
import nodes.Text;
import nodes.TextSpan;

import routing.EventRouter;

import text.TextSequence;

public final class PlainTextRenderer {
    public final HashSet<Class> skipClasses;
    public TextBuffer output;
    public final EventRouter dispatcher;

    public PlainTextRenderer(Class... skipClasses) {
        // An empty argument list leaves the set null, which the visit override reads as no class
        // needing a trailing newline.
        this.skipClasses = skipClasses.length == 0 ? null : new HashSet<>(Arrays.asList(skipClasses));
        this.dispatcher = new EventRouter(
                new EventType(Text.class, new EventHandler() {
                    @Override
                    public final void handle(Event event) {
                        Event htmlInlineComment = event;
                        Text tag = ((Text) htmlInlineComment);

                        // Text inside an InlineContainer is dropped, while the TextSpan and
                        // SoftBreak handlers append without that check.
                        if (tag.isInside(InlineContainer.class)) return;
                        ((ArrayList) output.segments).add(tag.chars);
                    }
                }),
                new EventType(TextSpan.class, new EventHandler() {
                    @Override
                    public final void handle(Event event) {
                        Event htmlInlineComment = event;
                        TextSpan tag = ((TextSpan) htmlInlineComment);
                        ((ArrayList) output.segments).add(tag.chars);
                    }
                }),
                new EventType(Entity.class, new EventHandler() {
                    @Override
                    public final void handle(Event event) {
                        Event event1 = event;
                        Entity tag = ((Entity) event1);

                        // Entities are unescaped before output, unlike the segments the other
                        // handlers add as they are.
                        output.append(tag.chars.unescape());
                    }
                }),
                new EventType(SoftBreak.class, new EventHandler() {
                    @Override
                    public final void handle(Event event) {
                        Event htmlInlineComment = event;
                        SoftBreak tag = ((SoftBreak) htmlInlineComment);

                        ((ArrayList) output.segments).add(tag.chars);
                    }
                }),
                new EventType(Paragraph.class, new EventHandler() {
                    @Override
                    public final void handle(Event event) {
                        Event document = event;
                        Paragraph document1 = ((Paragraph) document);

                        // Returning here also skips the paragraph's children, so nothing inside it
                        // is rendered.
                        if (document1.isInside(InlineContainer.class)) return;

                        boolean isNotEmpty = false;
                        List list = (ArrayList) output.segments;
                        Iterator iterator = list.iterator();
                        // spot check, may have false non-empty if some have \n
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            TextSequence it = (TextSequence) next;
                            if (!it.isEmpty()) {
                                isNotEmpty = true;
                                break;
                            }
                        }

                        // The blank line goes before the paragraph and only once something has
                        // been written, so the first paragraph gets no leading separator.
                        if (isNotEmpty) {
                            output.append("\n\n");
                        }
                        PlainTextRenderer.this.dispatcher.visitChildren(document);
                    }
                }),
                new EventType(HardBreak.class, new EventHandler() {
                    @Override
                    public final void handle(Event event) {
                        Event htmlInlineComment = event;
                        HardBreak tag = ((HardBreak) htmlInlineComment);
                        // output only the last character
                        TextSequence content = tag.chars;
                        int end = content.length();
                        TextBuffer buffer = output;
                        // For break chars such as two spaces then '\n', only the '\n' is kept.
                        TextSequence sequence = content.subSequence(end - 1, end);
                        ((ArrayList) buffer.segments).add(sequence);
                    }
                }))
                {
                    @Override
                    public final void visit(Event node) {
                        // Lookup uses the node's exact runtime class, so a subclass of a handled
                        // type takes the default branch.
                        EventType type = (EventType) ((Map) handlers).get(node.getClass());
                        if (type != null) {
                            type.handle(node);
                        } else {
                            // Children are visited first, so the newline for a listed class comes
                            // after all of its content.
                            visitChildren(node);
                            if (PlainTextRenderer.this.skipClasses != null && PlainTextRenderer.this.skipClasses.contains(node.getClass())) {
                                // not inside an inline container, put a line break after
                                if (!node.isInside(InlineContainer.class)) {
                                    output.append("\n");
                                }
                            }
                        }
                    }
            };
    }

    public final String render(Event node) {
        // Each call replaces output, so nothing carries over from an earlier render.
        output = new TextBuffer(node.chars);
        dispatcher.visit(node);
        return output.toString();
    }
}
