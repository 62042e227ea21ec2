/*
 * Launches a producer coroutine that owns a fresh channel and hands it back as the receive side.
 * The channel is built first, then the coroutine in the scope's combined context; the completion
 * handler is attached before the block starts.
 */
package app.channels;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ProducerChannels {

   public static final ReceiveChannel produce(CoroutineScope scope, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, CoroutineStart start, Function1 onCompletion, Function2 block) {
      // Mask 4 forces the undelivered-element handler to null, so elements that never get
      // delivered have no callback here.
      Channel channel = ChannelFactory.createDefault(capacity, onBufferOverflow, null, 4, null);
      CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
      ProducerCoroutine coroutine = new ProducerCoroutine(newContext, channel);
      if (onCompletion != null) {
         coroutine.invokeOnCompletion(onCompletion);
      }

      // The coroutine is passed as the block's receiver, so the block sends through it.
      coroutine.start(start, coroutine, block);
      return coroutine;
   }

   // Default-arguments bridge: each set bit of mask replaces the matching argument with its default.
   public static ReceiveChannel produceDefault(CoroutineScope scope, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, CoroutineStart start, Function1 onCompletion, Function2 block, int mask, Object marker) {
      // Bits 1, 2, 4, 8 and 16 default the context to empty, capacity to 0, overflow to SUSPEND,
      // start to DEFAULT and onCompletion to null.
      return produce(scope,
            (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
            (mask & 2) != 0 ? 0 : capacity,
            (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow,
            (mask & 8) != 0 ? CoroutineStart.DEFAULT : start,
            (mask & 16) != 0 ? null : onCompletion,
            block);
   }
}
