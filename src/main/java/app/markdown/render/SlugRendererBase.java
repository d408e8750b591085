/*
 * Assigns generated anchor ids to headings while walking the tree. x slugs any Heading with no
 * anchor id yet, using the settings and shared count table of the IdGenerator reached through this
 * visitor, then passes composite nodes to y. The cast on this means a subclass must also be an
 * IdGenerator.HeadingVisitor.
 */
package app.markdown.render;

import anchors.IdGenerator;

import events.CompositeEvent;
import events.Event;

import nodes.Heading;

import parser.ParserKeys;

public abstract class SlugRendererBase extends androidx.activity.result.b_2 {
    @Override
    public final void x(Event node) {
        if (node instanceof Heading) {
            Heading heading = (Heading) node;
            IdGenerator.HeadingVisitor hen = (IdGenerator.HeadingVisitor) this;
            // Headings that already carry an id keep it; empty heading text leaves result null, so
            // no id is set.
            if (heading.getAnchorId().isEmpty()) {
                String text = heading.getText();
                IdGenerator slugger = hen.outer;
                String result = null;
                if (!text.isEmpty()) {
                    String dashChars = slugger.dashChars;
                    String keepChars = slugger.keepChars;
                    boolean trimDashes = slugger.noDupedDashes;
                    boolean forceLowerCase = slugger.lowercaseAll;
                    int length = text.length();
                    StringBuilder stringBuilder = new StringBuilder(length);
                    // Null settings fall back to the parser defaults.
                    String dashChars2 = dashChars != null ? dashChars : ParserKeys.DASH_CHARS.get(null);
                    String keepChars2 = keepChars != null ? keepChars : ParserKeys.KEEP_CHARS.get(null);
                    for (int i = 0; i < length; i++) {
                        char c = text.charAt(i);
                        int letterTypes = 1086;
                        // Bit n of the mask is set when Character category n is accepted, so the
                        // shift tests this character's category.
                        boolean categoryMatches = (letterTypes >> Character.getType(c) & 1) != 0;

                        if (categoryMatches) {
                            // UPPERCASE_LETTER, LOWERCASE_LETTER, TITLECASE_LETTER, MODIFIER_LETTER, OTHER_LETTER, LETTER_NUMBER
                            if (forceLowerCase || (c >= 'A' && c <= 'Z')) {
                                char lowerCase = Character.toLowerCase(c);
                                stringBuilder.append(lowerCase);
                            } else {
                                stringBuilder.append(c);
                            }
                        } else if (Character.isDigit(c)) {
                            stringBuilder.append(c);
                        } else if (keepChars2.indexOf(c) != -1) {
                            stringBuilder.append(c);
                        } else if (dashChars2.indexOf(c) != -1) {
                            // when trimming, do not add repeated dashes
                            if (!trimDashes ||
                                    (c == '-' && stringBuilder.length() == 0) ||
                                    (stringBuilder.length() != 0 && stringBuilder.charAt(stringBuilder.length() - 1) != '-')) {
                                // With trimming on and space among the dash characters, 'A  B'
                                // gives 'a', one '-' for the first space, none for the second
                                // because the last char is already '-', then 'b': 'a-b'; a leading
                                // dash character other than '-' is dropped.
                                stringBuilder.append('-');
                            }
                        }
                    }
                    result = stringBuilder.toString();
                    if (slugger.uniqueIds) {
                        // With uniqueIds, the first use of a slug stores 0 and keeps it bare, the
                        // second becomes slug-1 and the third slug-2; the table lives in the
                        // generator, so it spans every heading it visits.
                        if (slugger.idCounts.containsKey(result)) {
                            int count = slugger.idCounts.get(result).intValue() + 1;
                            slugger.idCounts.put(result, count);
                            result = result + "-" + count;
                        } else {
                            slugger.idCounts.put(result, 0);
                        }
                    }
                }
                if (result != null) {
                    heading.setAnchorId(result);
                }
            }
        }

        // process children
        if (node instanceof CompositeEvent) {
            y(node);
        }
    }
}
