/*
 * Starts playback once the player is prepared and reports 4, then 100, then 1. It then replaces
 * any running progress timer with a new one that runs ProgressTask every second, after a
 * one-second delay.
 */
package com.lib.player;

import android.media.MediaPlayer;

import java.util.Timer;

final class PreparedHandler implements MediaPlayer.OnPreparedListener {

    final MediaPlayerManager owner;

    PreparedHandler(MediaPlayerManager owner) {
        this.owner = owner;
    }


    public final void onPrepared(MediaPlayer mp) {
        owner.notifyListener(4);
        owner.player.start();
        owner.notifyListener(100);
        owner.notifyListener(1);

        // Cancelling the old timer keeps a single ProgressTask running when several sources are
        // prepared in turn.
        if(owner.timer != null) {
            owner.timer.cancel();
            owner.timer.purge();
            owner.timer = null;
        }
        owner.timer = new Timer();
        owner.timer.schedule(new ProgressTask(owner), 1000, 1000);
    }
}
