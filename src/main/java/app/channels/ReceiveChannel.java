/*
 * Receiving side of a channel: cancel it, or iterate over its elements.
 */
package app.channels;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.channels.ChannelIterator;

public interface ReceiveChannel {
   void cancel(CancellationException cause);

   ChannelIterator iterator();
}
