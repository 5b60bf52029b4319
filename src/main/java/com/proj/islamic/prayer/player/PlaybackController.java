/*
 * Drives the shared MediaPlayerManager and keeps a playing flag in step with the pause and resume
 * calls. The controller registers itself as the player's callback. When onStatus reports 0, it
 * plays the file basePath/name/surahNumber-index.mp3, trying fallbackName for the same index after
 * primaryName and then moving to the next index until it passes maxIndex.
 */
package com.proj.islamic.prayer.player;

import com.lib.player.MediaPlayerManager;
import com.lib.player.PlayerCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlaybackController implements PlayerCallback {
    String basePath;
    String currentName;
    String fallbackName;
    int index;
    int maxIndex;
    MediaPlayerManager player;
    PlaybackListener listener;
    AtomicBoolean playing;
    String primaryName;
    int surahNumber;

    public PlaybackController() {
        player = null;
        listener = null;
        maxIndex = 0;
        // index starts at -1, and onStatus raises it before building the path for a new primary
        // file.
        index = -1;
        playing = new AtomicBoolean(false);
        player = MediaPlayerManager.getInstance();
        player.initialize();
        player.setCallback(this);
    }

    public final void setListener(PlaybackListener playbackListener) {
        listener = playbackListener;
    }

    public final void togglePlayback() {
        // Chooses by the player's own paused state, not by playing, and then sets the flag to
        // match.
        if (player.isPaused()) {
            player.resume();
            playing.set(true);
            return;
        }
        player.pause();
        playing.set(false);
    }

    public final void pauseIfPlaying() {
        // Pauses only when this controller last recorded playback, whereas stop pauses whatever
        // the flag says.
        if (playing.get()) {
            player.pause();
            playing.set(false);
        }
    }

    public final void stop() {
        player.pause();
        playing.set(false);
    }

    public final void resume() {
        player.resume();
        playing.set(true);
    }

    public final void release() {
        player.release();
    }

    @Override
    public final void onStatus(int status) {
        switch (status) {
            case 3:
            case 2:
            case 1:
                notifyListener();
                return;
            case 0:
                notifyListener();
                // While primaryName is null, status 0 only notifies. For example, with primary a,
                // fallback b, current a, index 2 and maxIndex 3, successive statuses play b's file
                // 2, then a's file 3, then b's file 3, and the next one raises index to 4 and
                // plays nothing.
                if (primaryName != null) {
                    if (primaryName.equals(currentName)) {
                        currentName = fallbackName;
                        player.play(this.basePath + "/" + currentName + "/" + this.surahNumber + "-" + this.index + ".mp3");
                        return;
                    }
                    this.index++;
                    if (this.index <= this.maxIndex) {
                        currentName = primaryName;
                        player.play(this.basePath + "/" + currentName + "/" + this.surahNumber + "-" + this.index + ".mp3");
                        return;
                    }
                    return;
                }
                return;
            case 100:
                player.reset();
                notifyListener();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onComplete() {
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            PlaybackListener playbackListener = this.listener;
        }
    }
}
