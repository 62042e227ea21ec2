package app.channels;

import i7.e0_2;
import i7.i0_2;
import i7.k0_2;

public abstract class ProducerChannels {

   public static final ReceiveChannel produce(i0_2 $this$produce, s6.g_2 context, int capacity, BufferOverflow onBufferOverflow, k0_2 start, z6.l_2 onCompletion, z6.p_2 block) {
      // Mask 4 only nulls the undelivered-element callback; capacity and policy are used as given.
      Channel channel = ChannelFactory.createDefault(capacity, onBufferOverflow, null, 4, null);
      s6.g_2 newContext = e0_2.d($this$produce, context);
      ProducerCoroutine coroutine = new ProducerCoroutine(newContext, channel);
      if (onCompletion != null) {
         coroutine.j0(onCompletion);
      }

      coroutine.R0(start, coroutine, block);
      // The returned coroutine is itself the receive side of the channel.
      return coroutine;
   }

   // Default-arguments bridge: each set bit of mask replaces the matching argument with its default.
   public static ReceiveChannel produceDefault(i0_2 scope, s6.g_2 context, int capacity, BufferOverflow onBufferOverflow, k0_2 start, z6.l_2 onCompletion, z6.p_2 block, int mask, Object marker) {
      // Example: mask 6 uses capacity 0 and SUSPEND and keeps the other arguments.
      return produce(scope,
            (mask & 1) != 0 ? s6.h_2.b : context,
            (mask & 2) != 0 ? 0 : capacity,
            (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow,
            (mask & 8) != 0 ? k0_2.DEFAULT : start,
            (mask & 16) != 0 ? null : onCompletion,
            block);
   }
}
