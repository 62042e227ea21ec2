package app.random

import java.io.Serializable
import app.platform.PlatformRandom

/**
 * An abstract class that generates random numbers.
 */
abstract class Random2 {

    /**
     * Gets the next random value made of [bitCount] random low-order bits.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Gets the next raw random value.
     */
    abstract fun nextRawInt(): Int
    abstract fun nextIntBelow(until: Int): Int


    open fun nextInt(
        from: Int,
        until: Int
    ): Int {
        checkRangeBounds(from, until)
        val n = until - from
        // A width that overflows to Int.MIN_VALUE is exactly 2^31, which is still a power of two,
        // so it takes the fast path instead of the rejection loop below.
        if (n > 0 || n == Int.MIN_VALUE) {
            // For a power of two, a value built from that many random low bits is already uniform
            // over [0, n).
            if ((n and -n) == n) { // n is a power of 2
                val bits = nextBits(fastLog2(n))
                return from + bits
            } else {
                while (true) {
                    // ushr(1) leaves a non-negative 31-bit value, so the remainder below is never
                    // negative.
                    val bits = nextRawInt().ushr(1)
                    val value = bits % n
                    // This sum overflows negative only when bits falls in the last partial block
                    // of size n. Those values are redrawn, so no remainder is favoured.
                    if (bits - value + (n - 1) >= 0) {
                        return from + value
                    }
                }
            }
        } else {
            // A negative n means the range is wider than Int.MAX_VALUE. Drawing full 32-bit values
            // and rejecting misses accepts more than half the draws.
            while (true) {
                val rnd = nextRawInt()
                if (rnd in from until until) {
                    return rnd
                }
            }
        }
    }

    /**
     * Delegates every call to the default platform random.
     */
    companion object Default : Random2(), Serializable {
        private val defaultRandom: Random2 = PlatformRandom.createDefault()

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)

        override fun nextRawInt(): Int = defaultRandom.nextRawInt()
        override fun nextIntBelow(until: Int): Int {
            return defaultRandom.nextIntBelow(until)
        }

        /**
         * Overridden so the delegate's own nextInt is used, not the inherited algorithm.
         */
        override fun nextInt(from: Int, until: Int): Int {
            return defaultRandom.nextInt(from, until)
        }
    }
}
