/*
 * Runs on the java.util.Timer background thread. While the manager's player exists and is playing,
 * it calls the callback's onComplete once per tick.
 */
package com.lib.player;

import java.util.TimerTask;

final class ProgressTask extends TimerTask {
    final MediaPlayerManager owner;

    ProgressTask(MediaPlayerManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // player is checked because release sets it to null while this timer can still fire.
        if(owner.listener != null && owner.player != null) {
            if(owner.player.isPlaying()) {
                PlayerCallback l = owner.listener;
                owner.player.getCurrentPosition();
                l.onComplete();
            }
        }
    }
}
