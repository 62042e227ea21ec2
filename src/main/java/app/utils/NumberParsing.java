package app.utils;

public abstract class NumberParsing {

    /**
     * Tries to parse a string as Integer and returns the result or a default value when the string
     * is not a number.
     *
     * @param str          String to be parsed
     * @param defaultValue Default value returned when the string is not a number
     * @return An int representing the parsed value or the defaultValue
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        try {
            // A null string, a non-numeric one, or one beyond int range such as "2147483648" all
            // yield defaultValue.
            return Integer.parseInt(str);
        } catch (Exception error) {
            return defaultValue;
        }
    }

}
