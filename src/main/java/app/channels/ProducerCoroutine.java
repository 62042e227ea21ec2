/*
 * Runs a producer's block and closes its channel when the coroutine ends: normally with no cause,
 * or with the cancellation cause.
 */
package app.channels;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

final class ProducerCoroutine extends ChannelCoroutine implements ProducerScope {
   public ProducerCoroutine(CoroutineContext parentContext, Channel channel) {
      // The coroutine starts active and attached to its parent job.
      super(parentContext, channel, true, true);
   }

   @Override
   protected void onCancelled(Throwable cause, boolean handled) {
      // The cause goes to handleCoroutineException only when closing the channel fails and nothing
      // else has handled it.
      if (!getChannel().close(cause) && !handled) {
         CoroutineExceptionHandlerKt.handleCoroutineException(this.getContext(), cause);
      }
   }

   @Override
   public void onCompleted(Object value) {
      this.closeChannel((Unit) value);
   }

   protected void closeChannel(Unit unused) {
      // Mask bit 1 makes closeDefault pass a null cause, which closes the channel normally.
      SendChannel.SendChannelDefaults.closeDefault(this.getChannel(), null, 1, null);
   }

   @Override
   public boolean isActive() {
      return super.isActive();
   }
}
