package app.strings;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.List;

/**
 * Static entry points onto kotlin.text.StringsKt. In the calls with a mask, each set bit replaces
 * the matching argument after the receiver (bit 1 the first, bit 2 the second, ...) with its
 * default; the missing-delimiter value of the replace calls is always its default, the text itself.
 * No checks happen here, so null handling and errors are those of the delegate. The class is
 * abstract, so it is used only through these static calls.
 */
public abstract class TextUtilsKt {
    public static int indexOf(CharSequence text, String value, int index, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(text, value, (mask & 2) != 0 ? 0 : index, (mask & 4) == 0 && ignoreCase);
    }

    public static String padStart(String text, int length, char padChar, int mask, Object marker) {
        return StringsKt.padStart(text, length, (mask & 2) != 0 ? ' ' : padChar);
    }

    public static String padEnd(String text, int length, char padChar) {
        return StringsKt.padEnd(text, length, padChar);
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    public static List splitByChars(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    public static List splitByStrings(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    public static String substringAfterLast(String text, char delimiter, String missingValue, int mask, Object marker) {
        return StringsKt.substringAfterLast(text, delimiter, (mask & 2) != 0 ? text : missingValue);
    }

    /**
     * Appendable.append can throw IOException, so callers must handle it even for in-memory
     * targets.
     */
    public static void appendTo(Appendable appendable, Object element, Function1 transform) throws IOException {
        StringsKt.appendElement(appendable, element, transform);
    }

    public static String replaceAfter(String text, String delimiter, String replacement, int mask, Object marker) {
        return StringsKt.replaceAfter(text, delimiter, replacement, text);
    }

    /**
     * The boxed return type lets the delegate hand back null.
     */
    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static String replaceAfterLast(String text, char delimiter, String replacement, int mask, Object marker) {
        return StringsKt.replaceAfterLast(text, delimiter, replacement, text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String replaceBefore(String text, char delimiter, String replacement, int mask, Object marker) {
        return StringsKt.replaceBefore(text, delimiter, replacement, text);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    public static String replaceBeforeLast(String text, String delimiter, String replacement, int mask, Object marker) {
        return StringsKt.replaceBeforeLast(text, delimiter, replacement, text);
    }

    public static String replaceAfterChar(String text, char delimiter, String replacement) {
        return StringsKt.replaceAfter(text, delimiter, replacement, text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * The library class is named explicitly; an unqualified single(text) here would call this method
     * again and recurse without end.
     */
    public static char single(CharSequence text) {
        return StringsKt.single(text);
    }

    public static boolean endsWith(CharSequence text, CharSequence suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean containsChar(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, c, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }
}
