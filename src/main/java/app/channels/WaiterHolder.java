package app.channels;

import i7.z2_2;

/**
 * Holds one waiter as a single value; toString prints it as "WaiterEB(waiter)".
 */
final class WaiterHolder {
   public final z2_2 waiter;

   public WaiterHolder(z2_2 waiter) {
      this.waiter = waiter;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("WaiterEB(");
      builder.append(waiter);
      builder.append(')');
      return builder.toString();
   }
}
