package app.strings;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.util.List;

/**
 * Static entry points that forward their arguments unchanged. replace and startsWith go to TextOps,
 * the other calls with a mask to StringOps and the rest to kotlin.text.StringsKt. No checks happen
 * here, so null handling and errors are those of the delegate. The class is abstract, so it is used
 * only through these static calls.
 */
public abstract class TextUtilsKt {
    public static int indexOf(CharSequence text, String value, int index, boolean ignoreCase, int mask, Object marker) {
        return StringOps.indexOf(text, value, index, ignoreCase, mask, marker);
    }

    public static String padStart(String text, int length, char padChar, int mask, Object marker) {
        return StringOps.padStart(text, length, padChar, mask, marker);
    }

    public static String padEnd(String text, int length, char padChar) {
        return StringsKt.padEnd(text, length, padChar);
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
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
    public static void appendTo(Appendable appendable, Object element, Function1 transform) throws IOException {
        StringsKt.appendElement(appendable, element, transform);
    }

    public static String replaceAfter(String text, String delimiter, String replacement, int mask, Object marker) {
        return StringOps.replaceAfter(text, delimiter, replacement, mask, marker);
    }

    /**
     * The boxed return type lets the delegate hand back null.
     */
    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static String replaceAfterLast(String text, char delimiter, String replacement, int mask, Object marker) {
        return StringOps.replaceAfterLast(text, delimiter, replacement, mask, marker);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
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
        return StringsKt.replaceAfter(text, delimiter, replacement, text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return TextOps.startsWith(text, prefix, ignoreCase, mask, marker);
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
        return StringOps.containsChar(text, c, ignoreCase, mask, marker);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringOps.contains(text, other, ignoreCase, mask, marker);
    }
}
