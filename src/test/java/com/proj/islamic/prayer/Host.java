/*
 * Static helpers shared by the Robolectric tests. start should run before any screen that queues
 * downloads is built, because it also replaces the AsyncTask executor those downloads use.
 */
package com.proj.islamic.prayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import contentserver.ContentServer;

import java.io.File;
import java.net.BindException;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part in tests: the content server up, background work run in line, the main looper
 * run, and the media player told which data sources it may play.
 */
public final class Host {

    public static void start() throws Exception {
        try {
            ContentServer.start(new File("stubs/content"));
        } catch (BindException alreadyRunning) {
            // one server serves the whole test run
        }
        // Runnable::run executes background work on the calling thread, so a task's result only
        // waits for the main looper to be idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void idle() {
        // Runs everything queued on the paused main looper, including onPostExecute calls and
        // posted UI work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void playAll(List<DataSource> played) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Every data source gets a 100 ms duration and no preparation delay, and each one is
            // recorded in the list the caller passed in.
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }
}
