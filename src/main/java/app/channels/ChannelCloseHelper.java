package app.channels;

import i7.h1_2;

import java.util.concurrent.CancellationException;

abstract class ChannelCloseHelper {
   /**
    * A CancellationException cause is passed on unchanged, any other cause is wrapped, and a null
    * cause cancels with null.
    */
   public static final void cancelConsumed(ReceiveChannel $this$cancelConsumed, Throwable cause) {
      CancellationException cancellation = null;
      if (cause != null) {
         if (cause instanceof CancellationException) {
            cancellation = (CancellationException) cause;
         }
         if (cancellation == null) {
            cancellation = h1_2.a("Channel was consumed, consumer had failed", cause);
         }
      }
      $this$cancelConsumed.cancel(cancellation);
   }
}
