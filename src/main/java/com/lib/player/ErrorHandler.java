/*
 * Reports any MediaPlayer error to the manager as status -1. Returning false lets MediaPlayer also
 * call its completion listener, which then reports status 0.
 */
package com.lib.player;

import android.media.MediaPlayer;

final class ErrorHandler implements MediaPlayer.OnErrorListener {

    final MediaPlayerManager owner;

    ErrorHandler(MediaPlayerManager owner) {
        this.owner = owner;
    }

    public final boolean onError(MediaPlayer mp, int what, int extra) {
        owner.notifyListener(-1);
        return false;
    }
}
