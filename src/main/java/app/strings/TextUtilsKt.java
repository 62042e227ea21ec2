package app.strings;

import app.functions.Transform;

import java.io.IOException;
import java.util.List;

/**
 * Static entry points that forward their arguments unchanged. replace, startsWith and isBlank go
 * to TextOps and the rest mostly to StringOps. No checks happen here, so null handling and errors
 * are those of the delegate. The class is abstract, so it is used only through these static calls.
 */
public abstract class TextUtilsKt extends TextUtilsBase {
    public static int indexOf(CharSequence text, String value, int index, boolean ignoreCase, int mask, Object marker) {
        return StringOps.indexOf(text, value, index, ignoreCase, mask, marker);
    }

    public static String padStart(String text, int length, char padChar, int mask, Object marker) {
        return StringOps.padStart(text, length, padChar, mask, marker);
    }

    public static String padEnd(String text, int length, char padChar) {
        return StringOps.padEnd(text, length, padChar);
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        return StringOps.removeSuffix(text, suffix);
    }

    public static List splitByChars(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringOps.splitByChars(text, delimiters, ignoreCase, limit, mask, marker);
    }

    public static List splitByStrings(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringOps.splitByStrings(text, delimiters, ignoreCase, limit, mask, marker);
    }

    public static String substringAfterLast(String text, char delimiter, String missingValue, int mask, Object marker) {
        return StringOps.substringAfterLast(text, delimiter, missingValue, mask, marker);
    }

    /**
     * Appendable.append can throw IOException, so callers must handle it even for in-memory
     * targets.
     */
    public static void appendTo(Appendable appendable, Object element, Transform transform) throws IOException {
        TextAppend.appendTo(appendable, element, transform);
    }

    public static String replaceAfter(String text, String delimiter, String replacement, int mask, Object marker) {
        return StringOps.replaceAfter(text, delimiter, replacement, mask, marker);
    }

    /**
     * The boxed return type lets the delegate hand back null.
     */
    public static Long toLongOrNull(String text) {
        return NumberParse.toLongOrNull(text);
    }

    public static String replaceAfterLast(String text, char delimiter, String replacement, int mask, Object marker) {
        return StringOps.replaceAfterLast(text, delimiter, replacement, mask, marker);
    }

    public static boolean isBlank(CharSequence text) {
        return TextOps.isBlank(text);
    }

    public static String replaceBefore(String text, char delimiter, String replacement, int mask, Object marker) {
        return StringOps.replaceBefore(text, delimiter, replacement, mask, marker);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return TextOps.replace(text, oldValue, newValue, ignoreCase, mask, marker);
    }

    public static String replaceBeforeLast(String text, String delimiter, String replacement, int mask, Object marker) {
        return StringOps.replaceBeforeLast(text, delimiter, replacement, mask, marker);
    }

    public static String replaceAfterChar(String text, char delimiter, String replacement) {
        return StringOps.replaceAfterChar(text, delimiter, replacement);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return TextOps.startsWith(text, prefix, ignoreCase, mask, marker);
    }

    public static CharSequence trim(CharSequence text) {
        return StringOps.trim(text);
    }

    /**
     * The base class is named explicitly; an unqualified single(text) here would call this method
     * again and recurse without end.
     */
    public static char single(CharSequence text) {
        return TextUtilsBase.single(text);
    }

    public static boolean endsWith(CharSequence text, CharSequence suffix, boolean ignoreCase) {
        return StringOps.endsWith(text, suffix, ignoreCase);
    }

    public static boolean containsChar(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
        return StringOps.containsChar(text, c, ignoreCase, mask, marker);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringOps.contains(text, other, ignoreCase, mask, marker);
    }
}
