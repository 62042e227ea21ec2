/*
 * Wraps one Waiter in an immutable holder whose toString shows the wrapped waiter.
 */
package app.channels;

import kotlinx.coroutines.Waiter;

final class WaiterHolder {
   public final Waiter waiter;

   public WaiterHolder(Waiter waiter) {
      this.waiter = waiter;
   }

   @Override
   public String toString() {
      return "WaiterEB(" + waiter + ')';
   }
}
