/*
 * Tests the channel helpers. produce runs a producer block in the given scope, and its values
 * arrive in order through the channel's iterator. ChannelFactory.create chooses a channel kind
 * from a capacity and an overflow policy. The sent helper offers the numbers 1..count with
 * trySend, closes the channel, and returns the number accepted followed by every value left to
 * receive.
 */
package app.channels

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChannelsTest {
    @Test
    fun produceSendsValuesInOrder() = runBlocking {
        // The block is cast to a plain two-argument function because produce takes it in that
        // form.
        val block: suspend ProducerScope.() -> Unit = {
            for (i in 1..3) send(i)
        }
        // Capacity 0 with SUSPEND is a rendezvous channel, so each send waits until the iterator
        // below takes its value.
        @Suppress("UNCHECKED_CAST")
        val channel = ProducerChannels.produce(this, EmptyCoroutineContext, 0, BufferOverflow.SUSPEND,
            CoroutineStart.DEFAULT, null, block as Function2<Any?, Any?, Any?>)
        val received = mutableListOf<Any?>()
        val iterator = channel.iterator()
        while (iterator.hasNext()) received.add(iterator.next())
        assertEquals(listOf(1, 2, 3), received)
    }

    private fun sent(capacity: Int, overflow: BufferOverflow, count: Int): List<Any?> {
        @Suppress("UNCHECKED_CAST")
        val channel = ChannelFactory.create(capacity, overflow, null) as kotlinx.coroutines.channels.Channel<Int>
        val accepted = (1..count).count { channel.trySend(it).isSuccess }
        channel.close()
        // Receiving after close still drains the buffered items before the iteration ends.
        return listOf(accepted) + runBlocking { channel.iterator().let { val l = mutableListOf<Int>(); while (it.hasNext()) l.add(it.next()); l } }
    }

    @Test
    fun createGivesEachCapacityItsChannel() {
        // -2 with SUSPEND buffers 64, so 64 of the 65 sends succeed. -1 is conflated, so all 3
        // succeed and only 3 remains. 0 with SUSPEND accepts nothing without a receiver. 0 with
        // DROP_LATEST keeps 1. 2 with DROP_OLDEST keeps 2 and 3. Int.MAX_VALUE buffers all 5.
        assertEquals(listOf(64) + (1..64).toList(), sent(-2, BufferOverflow.SUSPEND, 65))
        assertEquals(listOf(3, 3), sent(-1, BufferOverflow.SUSPEND, 3))
        assertEquals(listOf(0), sent(0, BufferOverflow.SUSPEND, 2))
        assertEquals(listOf(3, 1), sent(0, BufferOverflow.DROP_LATEST, 3))
        assertEquals(listOf(3, 2, 3), sent(2, BufferOverflow.DROP_OLDEST, 3))
        assertEquals(listOf(5, 1, 2, 3, 4, 5), sent(Int.MAX_VALUE, BufferOverflow.DROP_LATEST, 5))
    }

    @Test
    fun conflatedWithDropPolicyIsRefused() {
        // A conflated channel already drops older values, so asking for a drop policy as well is
        // rejected when the channel is created.
        val error = runCatching { ChannelFactory.create(-1, BufferOverflow.DROP_LATEST, null) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
    }
}
