/*
 * Calls the generated default-argument bridges of the string helpers directly. The int before the
 * final null is a mask whose set bits pick which arguments fall back to their defaults, so most
 * pairs show one call with an argument given and then with it defaulted.
 */
package app.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TextUtilsKtTest {
    @Test
    public void maskBitsReplaceArgumentsWithDefaults() {
        // Mask 0 keeps start index 2, so the case-insensitive search finds x at 3. Mask 2 defaults
        // the start index to 0, so it finds X at 1.
        assertEquals(3, TextUtilsKt.indexOf("aXbx", "x", 2, true, 0, null));
        assertEquals(1, TextUtilsKt.indexOf("aXbx", "x", 2, true, 2, null));
        assertEquals(1, TextUtilsKt.indexOf("aXbx", "x", 0, true, 0, null));
        assertEquals(3, TextUtilsKt.indexOf("aXbx", "x", 0, true, 4, null));
        // Mask 2 restores the default pad character, a space.
        assertEquals("007", TextUtilsKt.padStart("7", 3, '0', 0, null));
        assertEquals("  7", TextUtilsKt.padStart("7", 3, '0', 2, null));
        // Mask 4 drops the limit of 2, so all three parts come back.
        assertEquals(Arrays.asList("a", "b,c"), TextUtilsKt.splitByChars("a,b,c", new char[]{','}, false, 2, 0, null));
        assertEquals(Arrays.asList("a", "b", "c"), TextUtilsKt.splitByChars("a,b,c", new char[]{','}, false, 2, 4, null));
        // Mask 2 makes the missing-delimiter result the receiver itself, while mask 0 keeps
        // "none".
        assertEquals("a.b", TextUtilsKt.substringAfterLast("a.b", '/', "none", 2, null));
        assertEquals("none", TextUtilsKt.substringAfterLast("a.b", '/', "none", 0, null));
        assertEquals("a-b-", TextUtilsKt.replace("aXbx", "x", "-", true, 0, null));
        assertEquals("aXb-", TextUtilsKt.replace("aXbx", "x", "-", true, 4, null));
        assertTrue(TextUtilsKt.startsWith("Hello", "he", true, 0, null));
        // Mask 2 defaults ignoreCase to false, so the differently cased prefix and the infix in
        // the contains check below no longer match.
        assertFalse(TextUtilsKt.startsWith("Hello", "he", true, 2, null));
        assertFalse(TextUtilsKt.contains("Hello", "LL", true, 2, null));
        assertEquals("k=v", TextUtilsKt.replaceAfter("k=x", "=", "v", 0, null));
        // With no "=" in the text, the default missing-delimiter value is the receiver, so the
        // text comes back unchanged.
        assertEquals("k:x", TextUtilsKt.replaceAfter("k:x", "=", "v", 0, null));
    }
}
