/*
 * Case conversion and Unicode property lookups built on ICU internals. convertCase and
 * convertCaseLocale split by length. Strings of at most 100 chars are mapped with bit 0x4000 ORed
 * into the options and an edits object m. applyMapping then rebuilds the result from src and the
 * replacement text in b, or returns src itself when m shows no change. Longer strings are written
 * straight into a builder with no edits. The other methods read property tables directly for digit
 * values, lowercase mapping, property tests and general category.
 */
package app.text;

import com.ibm.icu.impl.h_2;
import com.ibm.icu.impl.i0_2;
import com.ibm.icu.impl.k1_2;
import com.ibm.icu.impl.n1_2;
import com.ibm.icu.impl.o1_2;
import com.ibm.icu.text.t_2;
import com.ibm.icu.util.s0_2;

import java.text.StringCharacterIterator;

public final class CaseConverter {

    // Rebuilds the full result from the source and the replacement text recorded in the edits.
    public static String applyMapping(String src, StringBuilder b, t_2 m) {
        boolean hasNonASCII;
        // A nonzero m.c, or any of the first m.b units of m.a above 4095, means something changed.
        // Only when neither holds is the same src instance returned.
        if (m.c != 0) {
            hasNonASCII = true;
        } else {
            int c = 0;
            while (true) {
                if (c >= m.b) {
                    hasNonASCII = false;
                    break;
                }
                if (m.a[c] > 4095) {
                    hasNonASCII = true;
                    break;
                }
                c++;
            }
        }
        if (!hasNonASCII) {
            return src;
        }
        StringBuilder r = new StringBuilder(src.length() + m.c);
        t_2.a_2 iter = new t_2.a_2(m.a, m.b);
        while (true) {
            // Each step first moves the source index h past the previous span's f chars. After a
            // change span, it also moves the replacement index i past g chars.
            iter.h += iter.f;
            if (iter.e) {
                iter.i += iter.g;
            }
            boolean notTrailing;
            if (iter.d > 0) {
                --iter.d;
                notTrailing = true;
            } else if (iter.b < iter.c) {
                int c;
                iter.b++;
                c = iter.a[iter.b - 1];
                // Units up to 4095 mark unchanged text of c+1 chars, and adjacent ones are merged.
                // For example, units 3 then 1 give f = g = 4+2 = 6 chars copied from src.
                if (c <= 4095) {
                    iter.e = false;
                    iter.f = c + 1;
                    while (iter.b < iter.c && (c = iter.a[iter.b]) <= 4095) {
                        iter.b++;
                        iter.f += c + 1;
                    }
                    iter.g = iter.f;
                } else {
                    iter.e = true;
                    // Up to 28671, old and new lengths are equal: (c>>12)*((c&4095)+1). For
                    // example, 4098 gives 1*3 = 3. Larger units take both lengths from 6-bit
                    // fields through iter.a.
                    if (c <= 28671) {
                        iter.f = iter.g = (c >> 12) * ((c & 4095) + 1);
                    } else {
                        int f2 = (c >> 6) & 63;
                        int g2 = c & 63;
                        iter.f = iter.a(f2);
                        iter.g = iter.a(g2);
                    }
                    while (iter.b < iter.c && (c = iter.a[iter.b]) > 4095) {
                        iter.b++;
                        if (c <= 28671) {
                            int d = (c >> 12) * ((c & 4095) + 1);
                            iter.f += d;
                            iter.g += d;
                        } else {
                            int f2 = (c >> 6) & 63;
                            int g2 = c & 63;
                            iter.f += iter.a(f2);
                            iter.g += iter.a(g2);
                        }
                    }
                }
                notTrailing = true;
            } else {
                // Once all units are read, the spans become empty and the loop returns the built
                // string.
                iter.e = false;
                iter.g = 0;
                iter.f = 0;
                notTrailing = false;
            }
            if (!notTrailing) {
                return r.toString();
            }
            if (iter.e) {
                // A change span copies g chars from the replacement text; an unchanged span copies
                // f chars from src.
                r.append(b, iter.i, iter.g + iter.i);
            } else {
                r.append(src, iter.h, iter.h + iter.f);
            }
        }

    }

    public static int digitValue(int c, int radix) {
        int value, lz = -1;

        // Any radix outside 2..36 returns -1.
        if (2 <= radix && radix <= 36) {
            value = (n1_2.h.a.b(c) >> 6) - 1;
            if (value > 9) {
                value = lz;
            }
            // When the property value is not a usable digit, ASCII and fullwidth Latin letters map
            // to 10..35. For example, 'f' (0x66) gives 0x66-0x61+10 = 15, and fullwidth 0xff22
            // gives 11.
            if (value < 0) {
                if (
                        c <= 0x007a ||
                                c >= 0xff21
                ) {
                    if (
                            (0x41 <= c && (c <= 0x5a || c >= 0x61)) &&
                                    c <= 0xff5a &&
                                    (c <= 0xff3a || c >= 0xff41)
                    ) {
                        if (c <= 0x7a) {
                            value = c - (c > 0x5a ? 0x61 : 0x41) + 10;
                        } else {
                            value = c - (c <= 0xff3a ? 0xff21 : 0xff41) + 10;
                        }
                    } else {
                        value = lz;
                    }
                } else {
                    value = lz;
                }
            }

            // A value at or above the radix is rejected: 'f' is 15 in radix 16 but -1 in radix 10.
            if (value >= radix) {
                value = lz;
            }

            lz = value;
        }

        return lz;
    }

    public static int toLowerCodePoint(int c) {
        int props;
        int slot;
        k1_2 prop = k1_2.f;
        props = prop.c.b(c);
        if (!k1_2.g(props)) {
            // For a non-exception code point, only a value of 2 or more in the low two bits adds
            // the signed delta stored above bit 7; otherwise the code point is returned unchanged.
            if ((props & 3) >= 2) {
                c += (short) props >> 7;
            }
        } else {
            int index;
            char excWord;

            index = (props >> 5);
            excWord = prop.b.charAt(index++);
            // special-cased mappings for I and I with dot above
            if ((excWord & 0x8000) != 0) {
                // With bit 0x8000 set, 'I' always lowers to 'i', and U+0130 is returned unchanged.
                if (c == 0x49) {
                    return 0x69;
                }
                if (c == 0x130) {
                    return c;
                }
            }
            // Slot 1 is preferred over slot 0. A code point with neither slot maps to itself.
            if (k1_2.e(excWord, 1)) {
                slot = 1;
            } else if (k1_2.e(excWord, 0)) {
                slot = 0;
            } else {
                return c;
            }
            c = prop.c(excWord, slot, index);
        }
        return c;
    }

    public static final String convertCase(int caseId, final String src) {
        // Short inputs, including the empty string, return src itself when nothing changes. Longer
        // inputs always yield a new string.
        if (src.length() <= 100) {
            if (src.isEmpty()) {
                return src;
            }

            t_2 m = new t_2();
            StringBuilder b = new StringBuilder();
            h_2.d(caseId | 0x4000, src, b, m);

            return applyMapping(src, b, m);
        } else {
            StringBuilder b = new StringBuilder(src.length());
            h_2.d(caseId, src, b, null);
            return b.toString();
        }
    }

    public static int hasProperty(int c, int which) {
        n1_2 bi=n1_2.h;

        // Binary property numbers 0..60 return 0 or 1. Integer property numbers 4096..4117 index
        // bi.c, so 4100 reads bi.c[4]. 8192 returns a one-bit mask of the category, and every
        // other number, including negatives, returns 0.
        if (which < 4096) {
            // binary properties
            if (which >= 0 && which < 61) {
                boolean check = bi.b[which].a(c);
                return check ? 1 : 0;
            }
        } else {
            // integer properties
            if (which < 4096 + 22) {
                return bi.c[which - 4096].a(c);
            }
            if (which == 8192) {
                return 1 << (bi.a.b(c) & 0x1f);    // bit mask for (1<<UCharCategory)
            }
        }
        return 0;                                // 0 for other which values
    }

    public static int parseProperty(int prop, String propValue) {
        // -1 signals an unknown value name and becomes an exception, so callers never see -1
        // returned.
        int value = o1_2.d.c(prop, propValue);
        if (value == -1) {
            throw new i0_2("Invalid name: " + propValue);
        }
        return value;
    }

    public static int generalCategory(int c) {
        // The category is the low five bits of the property word, so it lies between 0 and 31.
        return n1_2.h.a.b(c) & 0x1f;
    }

    public static boolean isDigitCategory(int c) {
        // True only when the category bits equal 9.
        return generalCategory(c) == 9;
    }


    public static String convertCaseLocale(s0_2 locale, String src, com.ibm.icu.text.b_2 iter, int options) {
        // Without a caller-supplied iterator, one is built for the locale, with s0_2.L() used when
        // the locale is null too. Either way it is pointed at src before mapping.
        if (iter == null) {
            if(locale==null) {
                locale=s0_2.L();
            }
            iter = com.ibm.icu.text.b_2.c(1, locale);
        }
        iter.f(new StringCharacterIterator(src));

        // Resolved again because a supplied iterator can come with a null locale.
        s0_2 loc = (locale == null) ? s0_2.L() : locale;

        // Reading the flags table makes sure the case properties are initialized.
        byte[] caseFlags = k1_2.d;
        String language = loc.f().a;
        int caseLocale;
        // Two-letter and three-letter codes map to the same ids, such as "tr" and "tur" both to 2.
        // Any two-letter code whose first letter is after 't', such as "zh", and every unlisted
        // code take 1.
        if (language.length() == 2) {
            if (language.equals("en") || language.charAt(0) > 't') {
                caseLocale = 1;
            } else if (language.equals("tr") || language.equals("az")) {
                caseLocale = 2;
            } else if (language.equals("el")) {
                caseLocale = 4;
            } else if (language.equals("lt")) {
                caseLocale = 3;
            } else if (language.equals("nl")) {
                caseLocale = 5;
            } else {
                caseLocale = 1;
            }
        } else if (language.length() != 3) {
            caseLocale = 1;
        } else if (language.equals("tur") || language.equals("aze")) {
            caseLocale = 2;
        } else if (language.equals("ell")) {
            caseLocale = 4;
        } else if (language.equals("lit")) {
            caseLocale = 3;
        } else if (language.equals("nld")) {
            caseLocale = 5;
        } else {
            caseLocale = 1;
        }

        int srcLength = src.length();

        // Same length split as convertCase. Only the short path records edits and can hand back
        // src unchanged.
        if (srcLength <= 100) {
            if (srcLength==0) {
                return src;
            }

            t_2 m = new t_2();
            StringBuilder b = new StringBuilder();
            h_2.e(caseLocale, options | 0x4000, iter, src, b, m);

            return applyMapping(src, b, m);
        } else {
            StringBuilder output = new StringBuilder(src.length());
            h_2.e(caseLocale, options, iter, src, output, null);
            src = output.toString();
        }
        return src;
    }
}
