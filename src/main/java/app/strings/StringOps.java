package app.strings;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Default-argument bridges onto kotlin.text.StringsKt: each set bit of mask replaces the matching
 * argument after the receiver (bit 1 the first, bit 2 the second, ...) with its default. The
 * missing-delimiter value of the replace calls is always its default, the text itself.
 */
abstract class StringOps {
    static int indexOf(CharSequence text, String value, int index, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(text, value, (mask & 2) != 0 ? 0 : index, (mask & 4) == 0 && ignoreCase);
    }

    static String padStart(String text, int length, char padChar, int mask, Object marker) {
        return StringsKt.padStart(text, length, (mask & 2) != 0 ? ' ' : padChar);
    }

    static List splitByChars(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    static List splitByStrings(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    static String substringAfterLast(String text, char delimiter, String missingValue, int mask, Object marker) {
        return StringsKt.substringAfterLast(text, delimiter, (mask & 2) != 0 ? text : missingValue);
    }

    static String replaceAfter(String text, String delimiter, String replacement, int mask, Object marker) {
        return StringsKt.replaceAfter(text, delimiter, replacement, text);
    }

    static String replaceAfterLast(String text, char delimiter, String replacement, int mask, Object marker) {
        return StringsKt.replaceAfterLast(text, delimiter, replacement, text);
    }

    static String replaceBefore(String text, char delimiter, String replacement, int mask, Object marker) {
        return StringsKt.replaceBefore(text, delimiter, replacement, text);
    }

    static String replaceBeforeLast(String text, String delimiter, String replacement, int mask, Object marker) {
        return StringsKt.replaceBeforeLast(text, delimiter, replacement, text);
    }

    static boolean containsChar(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, c, (mask & 2) == 0 && ignoreCase);
    }

    static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }
}
