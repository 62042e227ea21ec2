package app.random

import java.util.Random

/**
 * A Random2 that takes its values from a java.util.Random.
 */
abstract class RandomBase : Random2() {
    abstract fun nextRandom(): Random

    // The upper bits of a java.util.Random value are the better ones.
    override fun nextBits(bitCount: Int): Int =
        nextRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextRawInt(): Int = nextRandom().nextInt()

    override fun nextIntBelow(until: Int): Int = nextRandom().nextInt(until)
}

/**
 * One java.util.Random for each thread.
 */
class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}

internal fun checkRangeBounds(from: Int, until: Int) =
    require(until > from) { "Random range is empty: [$from, $until)." }

internal fun fastLog2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)
