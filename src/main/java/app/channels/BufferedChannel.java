package app.channels;

import kotlin.jvm.functions.Function1;

/**
 * kotlinx.coroutines' buffered channel seen through this package's Channel.
 */
@SuppressWarnings("rawtypes")
final class BufferedChannel extends kotlinx.coroutines.channels.BufferedChannel implements Channel {
   BufferedChannel(int capacity, Function1 onUndeliveredElement) {
      super(capacity, onUndeliveredElement);
   }
}
