/*
 * Cancels a consumed receive channel, handing on why its consumer stopped.
 */
package app.channels;

import kotlinx.coroutines.ExceptionsKt;

import java.util.concurrent.CancellationException;

abstract class ChannelCloseHelper {
   public static final void cancelConsumed(ReceiveChannel channel, Throwable cause) {
      CancellationException cancellation = null;
      // A null cause cancels with null, a CancellationException passes unchanged, and any other
      // throwable is wrapped and kept as the new exception's cause.
      if (cause != null) {
         if (cause instanceof CancellationException) {
            cancellation = (CancellationException) cause;
         }
         if (cancellation == null) {
            cancellation = ExceptionsKt.CancellationException("Channel was consumed, consumer had failed", cause);
         }
      }
      channel.cancel(cancellation);
   }
}
