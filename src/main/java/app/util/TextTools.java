package app.util;

public abstract class TextTools {

    /**
     * True when both hold the same characters.
     */
    public static boolean matches(String expected, CharSequence actual) {
        return actual != null && expected.contentEquals(actual);
    }

    public static String repeat(char c, int count) {
        return kotlin.text.StringsKt.repeat(String.valueOf(c), count);
    }
}
