/*
 * Checks splitQualifiedName: two dots leave the name whole, three dots split it into a, an empty
 * part and b, and four dots give two empty parts between.
 */
package tts;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class QualifiedNameSplitterTest {
    @Test
    public void splitsAtRunsOfThreeOrMoreDots() {
        assertEquals(Arrays.asList("com.example.android"), QualifiedNameSplitter.INSTANCE.splitQualifiedName("com.example..android"));
        assertEquals(Arrays.asList("a", "", "b"), QualifiedNameSplitter.INSTANCE.splitQualifiedName("a...b"));
        assertEquals(Arrays.asList("a", "", "", "b"), QualifiedNameSplitter.INSTANCE.splitQualifiedName("a....b"));
    }
}
