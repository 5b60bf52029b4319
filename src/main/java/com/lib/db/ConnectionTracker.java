package com.lib.db;

final class ConnectionTracker {
    
   static ConnectionTracker instance = null;
   private int openCount = 0;

   static synchronized ConnectionTracker getInstance() {
      if (instance == null) instance = new ConnectionTracker();
      return instance;
   }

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
