package app.channels;

import kotlinx.coroutines.CoroutineScope;

/**
 * Receiver of a produce block: its coroutine scope and the send side of its channel.
 */
public interface ProducerScope extends CoroutineScope, SendChannel {
}
