/*
 * Handles a command that carries a boolean flag. It takes a snapshot from r_2 before and after one
 * of two e_2 calls chosen by the flag. If that call returns true and the snapshot's string
 * changed, it passes a y for the old string and an f_2 for the new one to a_2.a.
 */
package com.vivo.push.c;

import com.vivo.push.b.y;

public final class b_2 extends com.vivo.push.e_2 {
   public b_2(com.vivo.push.g_2 command) {
      super(command);
   }

   @Override
   public final void a(com.vivo.push.g_2 command) {
      // The cast sits outside the try block, so a command that is not a d_2 throws
      // ClassCastException to the caller.
      com.vivo.push.b.d_2 statusCommand = (com.vivo.push.b.d_2)command;
      com.vivo.push.model.b_2 previous = com.vivo.push.util.r_2.a(this.a);
      boolean enable = statusCommand.c;

      try {
         // A false result skips all further work. Any exception in this block is printed and not
         // rethrown.
         if(enable ? e_2.a(this.a) : e_2.b(this.a)) {
            com.vivo.push.model.b_2 current = com.vivo.push.util.r_2.a(this.a);
            // Nothing to do when the model is unchanged
            if(previous != null && current != null) {
               String currentValue = current.a;
               // The early return happens only when both snapshots and both strings are non-null
               // and equal, for example "x" and "x". If either side is null, execution continues.
               if(currentValue != null && currentValue.equals(previous.a)) {
                  return;
               }
            }

            if(previous != null) {
               String previousValue = previous.a;
               if(previousValue != null) {
                  y previousCommand = new y(previousValue);
                  com.vivo.push.a.a_2.a(this.a, previous.a, previousCommand);
               }
            }

            if(current != null && current.a != null) {
               com.vivo.push.b.f_2 currentCommand = new com.vivo.push.b.f_2();
               com.vivo.push.a.a_2.a(this.a, current.a, currentCommand);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
