/*
 * Couples a coroutine with a channel. Sending, closing and iterating go straight to the wrapped
 * channel, and cancelling the coroutine also cancels that channel. Subclasses reach the channel
 * through getChannel and add their own completion handling.
 */
package app.channels;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.JobCancellationException;
import kotlinx.coroutines.channels.ChannelIterator;

import java.util.concurrent.CancellationException;

public abstract class ChannelCoroutine extends AbstractCoroutine implements Channel {
   private final Channel channel;

   public ChannelCoroutine(CoroutineContext parentContext, Channel channel, boolean initParentJob, boolean active) {
      super(parentContext, initParentJob, active);
      this.channel = channel;
   }

   @Override
   public void cancelInternal(Throwable cause) {
      // The cause is first turned into a CancellationException, and that one exception object
      // cancels the channel and then the coroutine.
      CancellationException exception = this.toCancellationException(cause, null);
      this.channel.cancel(exception);
      this.cancelCoroutine(exception);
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
      // Once the coroutine is cancelled, further calls do nothing, so a second cancel cannot
      // replace the first cause.
      if (!this.isCancelled()) {
         if (cause == null) {
            // A null cause is replaced here, so cancelInternal never gets null from this path.
            cause = new JobCancellationException(this.cancellationExceptionMessage(), null, this);
         }

         this.cancelInternal(cause);
      }
   }

   @Override
   public Object send(Object element, Continuation completion) {
      return this.channel.send(element, completion);
   }

   @Override
   public ChannelIterator iterator() {
      return this.channel.iterator();
   }
}
