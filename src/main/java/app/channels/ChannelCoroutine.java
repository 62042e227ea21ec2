package app.channels;

import i7.a2_2;
import i7.t1_2;

import java.util.concurrent.CancellationException;

/**
 * A coroutine that forwards channel calls to the wrapped channel, so it can be handed out as the
 * channel itself.
 */
public abstract class ChannelCoroutine extends i7.a_2 implements Channel {
   private final Channel channel;

   public ChannelCoroutine(s6.g_2 parentContext, Channel channel, boolean initParentJob, boolean active) {
      super(parentContext, initParentJob, active);
      this.channel = channel;
   }

   @Override
   public void C(Throwable cause) {
      CancellationException exception = a2_2.C0(this, cause, null, 1, null);
      this.channel.cancel(exception);
      this.A(exception);
   }

   protected final Channel getChannel() {
      return this.channel;
   }

   @Override
   public boolean close(Throwable cause) {
      return this.channel.close(cause);
   }

   @Override
   public final void cancel(CancellationException cause) {
      if (!this.X()) {
         if (cause == null) {
            // A null cause is replaced here, so C never gets null from this path.
            cause = new t1_2(a2_2.m(this), null, this);
         }

         this.C(cause);
      }
   }

   @Override
   public Object send(Object element, s6.d_2 completion) {
      return this.channel.send(element, completion);
   }

   @Override
   public ChannelIterator iterator() {
      return this.channel.iterator();
   }
}
