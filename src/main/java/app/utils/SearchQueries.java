package app.utils;

import com.branetro.learnenglishsentences.data.activeandroid.query.From;

import android.text.TextUtils;

public abstract class SearchQueries {

    /**
     * Modify the query to find matches by checking if a given text matches the beginning of a string, or
     * if the text appears in the middle of the string appearing after a space. This search syntax
     * is similar to 'auto-complete' behaviour (partial search term has to match the beginning of the
     * string or of a word inside it)
     *
     * @param query The query object
     * @param searchTerm The text entered by the user to be used as a search term
     * @param columns The columns to be searched
     */
    public static void addSearchCondition(From query, String[] columns, String searchTerm) {
        // A term that is empty after sanitizing adds no condition and leaves the query unchanged.
        searchTerm = sanitizeSearchText(searchTerm);
        if (TextUtils.isEmpty(searchTerm))
            return;

        String sql = "";
        // Two bound arguments per column, in the same order as that column's two placeholders.
        String[] args = new String[columns.length*2];

        for (int i = 0; i < columns.length; i++) {
            String column = columns[i];
            if (sql.length() > 0) {
                sql += " or ";
            }
            // For columns {a, b} the result is "( a like ? or a like ?  or  b like ? or b like ?
            // )".
            sql += String.format(" %s like ? or %s like ? ", column, column);

            // Search conditions: StartingWith Or InTheMiddle
            //  startingWith -> like 'ABC%'
            //  inTheMiddle -> like '% ABC%'
            args[i*2] = searchTerm + "%";
            args[i*2 + 1] = "% " + searchTerm + "%";
        }

        // Parentheses keep the ORs grouped when and() joins this with the query's other
        // conditions.
        sql = "(" + sql + ")";
        query.and(sql, args);
    }

    public static String sanitizeSearchText(String input) {
        StringBuilder searchTerm = new StringBuilder();

        // Each rejected character becomes a space, so "don't-stop" becomes "don't stop" and still
        // matches word starts.
        for (char ch: input.toCharArray()) {
            // No special chars in search except for single quote
            if (Character.isLetter(ch) || Character.isDigit(ch) || Character.isSpaceChar(ch) || ch=='\'')
                searchTerm.append(ch);
            else
                searchTerm.append(' ');
        }

        return searchTerm.toString();
    }

}
