/*
 * Maps a requested capacity and overflow policy onto a buffered or conflated channel, and lets
 * callers omit arguments through a mask-driven bridge.
 */
package app.channels;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelFactory {
   public static final Channel create(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement) {
      if (capacity != -2) {
         // The -1 capacity (the conflated case, per the exception message) accepts only SUSPEND
         // and is then built as ConflatedChannel(1, DROP_OLDEST).
         if (capacity != -1) {
            // Capacity 0 becomes BufferedChannel(0) under SUSPEND and ConflatedChannel(1, policy)
            // under any other policy.
            if (capacity == 0) {
               return onBufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(0, onUndeliveredElement) : new ConflatedChannel(1, onBufferOverflow, onUndeliveredElement);
            } else {
               // Integer.MAX_VALUE is buffered under any policy; any other capacity, e.g. 5, gives
               // BufferedChannel(5) under SUSPEND or ConflatedChannel(5, policy) otherwise.
               return capacity != Integer.MAX_VALUE ? (onBufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(capacity, onUndeliveredElement) : new ConflatedChannel(capacity, onBufferOverflow, onUndeliveredElement)) : new BufferedChannel(Integer.MAX_VALUE, onUndeliveredElement);
            }
         } else if (onBufferOverflow != BufferOverflow.SUSPEND) {
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
         } else {
            return new ConflatedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);
         }
      } else {
         // The -2 capacity uses the library's default capacity under SUSPEND, else a one-slot
         // conflated channel.
         return onBufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(kotlinx.coroutines.channels.Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core(), onUndeliveredElement) : new ConflatedChannel(1, onBufferOverflow, onUndeliveredElement);
      }
   }

   // Default-arguments bridge: each set bit of mask replaces the matching argument with its default.
   public static Channel createDefault(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int mask, Object marker) {
      // Bits 1, 2 and 4 reset capacity to 0, overflow to SUSPEND and the handler to null.
      return create((mask & 1) != 0 ? 0 : capacity,
            (mask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow,
            (mask & 4) != 0 ? null : onUndeliveredElement);
   }
}
