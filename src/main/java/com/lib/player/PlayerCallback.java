/*
 * Listener through which the player reports completion and status codes.
 */
package com.lib.player;

/**
 * Receives the player's state codes, plus a tick about once a second while playing.
 */
public interface PlayerCallback {
   void onComplete();
   void onStatus(int state);
}
