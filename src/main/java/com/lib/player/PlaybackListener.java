package com.lib.player;

/**
 * Receives the player's state codes, plus a tick about once a second while playing.
 */
public interface PlaybackListener {
   void onProgress();
   void onStateChanged(int state);
}
