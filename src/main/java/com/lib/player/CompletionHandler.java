/*
 * Forwards the MediaPlayer completion callback to its MediaPlayerManager as status 0 through
 * notifyListener, which drops it when no callback is set.
 */
package com.lib.player;

import android.media.MediaPlayer;

final class CompletionHandler implements MediaPlayer.OnCompletionListener {
    final MediaPlayerManager owner;

    CompletionHandler(MediaPlayerManager owner) {
        this.owner = owner;
    }

    public final void onCompletion(MediaPlayer mp) {
        owner.notifyListener(0);
    }
}
