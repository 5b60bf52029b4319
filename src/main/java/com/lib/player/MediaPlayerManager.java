/*
 * Keeps one process-wide MediaPlayer and reports its state changes as integer codes to a single
 * PlayerCallback. initialize creates the player and attaches the completion, prepared and error
 * handlers, which call back into notifyListener. PreparedHandler then starts playback and the
 * per-second ProgressTask through the shared player and timer fields. play resets the player and
 * prepares a new source, while pause, resume, start and stop report their own codes. release drops
 * the player until initialize runs again.
 */
package com.lib.player;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.Timer;

public final class MediaPlayerManager {
    private static MediaPlayerManager  instance = null;

    PlayerCallback listener = null;

    Timer timer = null;

    MediaPlayer player = null;

    boolean paused = false;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    synchronized public static MediaPlayerManager getInstance() {
        if(instance == null) 
            instance = new MediaPlayerManager();
        return instance;
    }

    private MediaPlayerManager() {
        initialize();
    }

    /**
     * Creates the MediaPlayer again after release; does nothing while one is held.
     */
    public final void initialize() {
        // release sets player to null and most other methods dereference it, so after release this
        // must run before any of them.
        if(player != null)
            return;
        player = new MediaPlayer();
        player.setOnCompletionListener(new CompletionHandler(this));
        player.setOnPreparedListener(new PreparedHandler(this));
        player.setOnErrorListener(new ErrorHandler(this));
    }

    public final void setCallback(PlayerCallback l) {
        listener = l;
    }

    public final void play(String path) {
        Log.i("p", "path =" + path);

        // reset returns the player to its idle state, where setDataSource is accepted even if a
        // source was set before; it also clears paused.
        reset();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public final void pause() {
        player.pause();
        // Set before notifying, so a callback that reads isPaused sees true.
        paused = true;
        notifyListener(2);
    }

    public final void stop() {
        // The player is stopped only while it is playing, but code 3 is reported in either case.
        if(player.isPlaying())
            player.stop();
        notifyListener(3);
    }

    public final void reset() {
        player.reset();
        paused = false;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final void resume() {
        // Cleared before start, so the code 1 that start reports arrives after paused is already
        // false.
        paused = false;
        start();
    }

    public final void release() {
        player.release();
        // Nulling the player lets initialize create a new one; until then, methods that use player
        // throw NullPointerException.
        player = null;
        paused = false;
    }
    public final void start() {
        player.start();
        notifyListener(1);
    }


    public final int getDuration() {
        return player.getDuration();
    }

    public final boolean isPlaying() {
        return player.isPlaying();
    }
    /**
     * Package-private so the MediaPlayer handlers can report codes; with no callback set, the code
     * is dropped.
     */
    void notifyListener(int state) {
        if(listener != null)
            listener.onStatus(state);
    }
}
