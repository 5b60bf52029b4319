/*
 * Counts open database users, so the last release can tell when to close.
 */
package com.lib.db;

final class ConnectionTracker {
    
   private int openCount = 0;

   final void acquire() {
      openCount++;
   }

   final void releaseOne() {
	   openCount--;
   }

   final boolean isIdle() {
      return openCount == 0;
   }   
}
