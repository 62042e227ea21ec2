/*
 * Sending side of a channel, with a bridge that applies close's default argument.
 */
package app.channels;

import kotlin.coroutines.Continuation;

public interface SendChannel {
   boolean close(Throwable cause);

   Object send(Object element, Continuation completion);

   public abstract static class SendChannelDefaults {
      // Default-arguments bridge for close: bit 1 of mask replaces the cause with null.
      public static boolean closeDefault(SendChannel channel, Throwable cause, int mask, Object marker) {
         Throwable actualCause;
         // Any non-null marker throws UnsupportedOperationException before close is reached, so
         // only a null marker closes the channel.
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
         } else {
            if ((mask & 1) != 0) {
               actualCause = null;
            } else {
               actualCause = cause;
            }

            return channel.close(actualCause);
         }
      }
   }
}
