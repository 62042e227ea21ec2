/*
 * Checks that Tokenizer reads a byte stream one char at a time, that repeated hasNext calls do not
 * consume input, and that skip reports whether a prefix matched.
 */
package com.branetro.learnenglishsentences.data.activeandroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class TokenizerTest {
    @Test
    public void readsAheadAndSkipsPrefixes() throws Exception {
        Tokenizer tokenizer = new Tokenizer(new ByteArrayInputStream("--x;".getBytes()));
        assertTrue(tokenizer.hasNext());
        assertTrue(tokenizer.hasNext());
        // The failed skip and the matching skip together leave one dash unread, as the following
        // reads show.
        assertFalse(tokenizer.skip("-x"));
        assertTrue(tokenizer.skip("--"));
        assertEquals('-', tokenizer.next());
        assertEquals('x', tokenizer.next());
        assertEquals(';', tokenizer.next());
        assertFalse(tokenizer.hasNext());
    }
}
