/*
 * Checks that LazyFactory.create waits until the first getValue to call its supplier and then
 * caches the result, so the counter reaches 1 and stays there.
 */
package app.lazy;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import kotlin.Lazy;

public class LazyFactoryTest {
    @Test
    public void valueIsMadeOnceOnFirstUse() {
        AtomicInteger calls = new AtomicInteger();
        Lazy lazy = LazyFactory.create(calls::incrementAndGet);
        assertEquals(0, calls.get());
        assertEquals(1, lazy.getValue());
        assertEquals(1, lazy.getValue());
        assertEquals(1, calls.get());
    }
}
