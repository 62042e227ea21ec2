/*
 * Gives kotlinx.coroutines' ConflatedBufferedChannel this package's Channel type; the constructor
 * passes the capacity, overflow policy and undelivered-element callback straight through.
 */
package app.channels;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

/**
 * kotlinx.coroutines' dropping channel seen through this package's Channel.
 */
@SuppressWarnings("rawtypes")
final class ConflatedChannel extends ConflatedBufferedChannel implements Channel {
   ConflatedChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement) {
      super(capacity, onBufferOverflow, onUndeliveredElement);
   }
}
