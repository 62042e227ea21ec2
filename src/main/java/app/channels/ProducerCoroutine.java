package app.channels;

import i7.h0_2;

import app.lazy.x_2;

final class ProducerCoroutine extends ChannelCoroutine implements ProducerScope {
   public ProducerCoroutine(s6.g_2 parentContext, Channel channel) {
      super(parentContext, channel, true, true);
   }

   @Override
   protected void P0(Throwable cause, boolean handled) {
      // The cause goes to h0_2.a only when closing the channel fails and nothing else has handled
      // it.
      if (!getChannel().close(cause) && !handled) {
         h0_2.a(this.getContext(), cause);
      }
   }

   @Override
   public void Q0(Object obj) {
      this.closeChannel((x_2) obj);
   }

   protected void closeChannel(x_2 unused) {
      // Mask 1 closes the channel with a null cause, meaning a normal close.
      SendChannel.SendChannelDefaults.closeDefault(this.getChannel(), null, 1, null);
   }

   @Override
   public boolean d() {
      return super.d();
   }
}
