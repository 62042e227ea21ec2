/*
 * Tests Random2.nextInt(from, until) against a stub that records which source of randomness is
 * used. The stub's nextBits returns its own bit count and nextRawInt returns 14.
 */
package app.random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class Random2Test {
    private val calls = mutableListOf<String>()
    private val random = object : Random2() {
        override fun nextBits(bitCount: Int): Int = bitCount.also { calls.add("bits $it") }
        override fun nextRawInt(): Int = 14.also { calls.add("raw") }
        override fun nextIntBelow(until: Int): Int = error("unused")
    }

    @Test
    fun nextIntUsesBitsForPowersOfTwoAndRejectsEmptyRanges() {
        // A span of 8 is a power of two, so 3 bits are drawn and 10 + 3 gives 13. A span of 5 is
        // not, so the raw int is used and the test expects 10 + 7 % 5, which is 12. The full
        // negative range takes 31 bits, giving MIN_VALUE + 31.
        assertEquals(13, random.nextInt(10, 18))
        assertEquals(10 + 7 % 5, random.nextInt(10, 15))
        assertEquals(Int.MIN_VALUE + 31, random.nextInt(Int.MIN_VALUE, 0))
        assertEquals(listOf("bits 3", "raw", "bits 31"), calls)
        // An empty range, where from equals until, throws.
        assertTrue(runCatching { random.nextInt(5, 5) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun defaultRandomStaysInRange() {
        repeat(100) { assertTrue(Random2.nextInt(-3, 4) in -3..3) }
        assertTrue(StorageRandom().nextInt(0, 8) in 0..7)
    }
}
