package app.strings;

import kotlin.text.StringsKt;

/**
 * Default-argument bridges onto kotlin.text.StringsKt, with the mask bits as in StringOps.
 */
abstract class TextOps {
    static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }
}
