/*
 * Robolectric tests for the word-by-word verse screen opened by clicking a verse row on the
 * reader. Playing on the reader uses the shared MediaPlayerManager player. Opening this screen
 * stops that player, and destroying it lets the reader's playback go on. The screen's own play
 * button downloads the verse audio and switches between play and pause. Audio that is missing on
 * the server, unplayable audio, a connection failure, and a destination that cannot be written
 * each end in a dialog with play shown again.
 */
package com.proj.islamic.prayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lib.player.MediaPlayerManager;
import com.proj.islamic.prayer.Host;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class WordByWordTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        // These tests never check played sources, so a new throwaway list is passed just to make
        // Host.playAll work.
        Host.playAll(new ArrayList<>());
    }

    /**
     * Clicks the row and returns the intent the reader would start, so tests can change its extras
     * before building the screen.
     */
    private static Intent verseIntent(LatestSuraActivity reader, int position) {
        reader.verseListView.performItemClick(null, position, 0);
        return shadowOf(reader).getNextStartedActivity();
    }

    @Test
    public void verseScreenPlaysItsAudioAndHoldsTheSharedPlayer() {
        LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(1, "Al-Fatiha", 7, "fatiha"));
        reader.playButton.performClick();
        Host.idle();
        assertTrue(MediaPlayerManager.getInstance().isPlaying());

        ActivityController<SuraWordByWordActivity> controller =
                Robolectric.buildActivity(SuraWordByWordActivity.class, verseIntent(reader, 2)).setup();
        SuraWordByWordActivity words = controller.get();
        // Building the verse screen must stop the reader's playback that was started above.
        assertFalse(MediaPlayerManager.getInstance().isPlaying());
        assertEquals("Al-Fatiha", words.suraNameView.getText().toString());
        assertEquals("Verse: 2", words.verseNameView.getText().toString());
        assertNotNull(((BitmapDrawable) words.ayatImage.getDrawable()).getBitmap());

        words.onPlay(words.playButton);
        Host.idle();
        // The audio is saved to audioPath before the pause button appears.
        assertTrue(new File(words.audioPath).isFile());
        assertEquals(View.VISIBLE, words.pauseButton.getVisibility());
        words.onPause(words.pauseButton);
        assertEquals(View.VISIBLE, words.playButton.getVisibility());
        words.onPlay(words.playButton);
        assertEquals(View.VISIBLE, words.pauseButton.getVisibility());

        controller.pause().stop().destroy();
        // Once the verse screen is destroyed, the reader's playback runs again.
        assertTrue(MediaPlayerManager.getInstance().isPlaying());
        reader.onBackPressed();

        LatestSuraActivity hashr = SuraReaderTest.open(SuraReaderTest.readerIntent(59, "Al-Hashr", 7, "hashr"));
        // Row 1 of sura 59 is its first verse, which is labelled 18.
        SuraWordByWordActivity verse18 = Robolectric.buildActivity(SuraWordByWordActivity.class, verseIntent(hashr, 1)).setup().get();
        assertEquals("Verse: 18", verse18.verseNameView.getText().toString());
        assertNotNull(((BitmapDrawable) verse18.ayatImage.getDrawable()).getBitmap());
    }

    @Test
    public void audioMissingOnServerShowsDialogAndReturnsToPlay() {
        LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(1, "Al-Fatiha", 7, "nozip"));
        SuraWordByWordActivity words = Robolectric.buildActivity(SuraWordByWordActivity.class, verseIntent(reader, 1)).setup().get();
        words.onPlay(words.playButton);
        Host.idle();
        assertEquals("Server response fail", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, words.playButton.getVisibility());
    }

    @Test
    public void retryingTheImageDownloadSavesTheWordImage() throws Exception {
        LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(1, "Al-Fatiha", 7, "fatiha"));
        Intent intent = verseIntent(reader, 3);
        SuraWordByWordActivity words = Robolectric.buildActivity(SuraWordByWordActivity.class, intent).setup().get();
        // Opens dialog 25 directly; its positive button retries saving the word image to
        // img_local_path.
        words.showDialog(25);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(new File(intent.getStringExtra("img_local_path")).isFile());

        File notAFolder = File.createTempFile("word", ".png");
        // The path lies under an ordinary file, so its folder cannot be created and the save must
        // fail with the save-failed dialog.
        intent.putExtra("img_local_path", notAFolder + "/word/1-3.png");
        SuraWordByWordActivity unwritable = Robolectric.buildActivity(SuraWordByWordActivity.class, intent).setup().get();
        unwritable.showDialog(25);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(SAVE_FAILED, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /**
     * The message expected both when a file cannot be saved and when the saved audio cannot be
     * played.
     */
    private static final String SAVE_FAILED = "Download fail.\nPlease check your sd card or internet and try again";

    /**
     * Plays once and idles. It then requires that the play button shows again after the failure
     * and returns the message of the newest dialog.
     */
    private static String dialogAfterPlay(Intent intent) {
        SuraWordByWordActivity words = Robolectric.buildActivity(SuraWordByWordActivity.class, intent).setup().get();
        words.onPlay(words.playButton);
        Host.idle();
        assertEquals(View.VISIBLE, words.playButton.getVisibility());
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void playbackConnectionAndWriteFailuresShowTheirDialogs() throws Exception {
        LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(1, "Al-Fatiha", 7, "fatiha"));
        Intent unplayable = verseIntent(reader, 1);
        // Creates an empty file at the local audio path and has the shadow player throw on that
        // source, so the file exists but cannot be played.
        File audio = new File(unplayable.getStringExtra("crvlp"));
        audio.getParentFile().mkdirs();
        audio.createNewFile();
        ShadowMediaPlayer.addException(DataSource.toDataSource(audio.getPath()), new IOException("not audio"));
        assertEquals(SAVE_FAILED, dialogAfterPlay(unplayable));
        // Deleting the file makes the next play download it, from a localhost URL the test expects
        // to be unreachable.
        audio.delete();
        assertEquals("Server connection fail. Please check internet",
                dialogAfterPlay(verseIntent(reader, 1).putExtra("crvsp", "http://localhost:9/1-1.mp3")));
        File notAFolder = File.createTempFile("verse", ".mp3");
        // Both the folder and the file path are placed under an ordinary file, so writing the
        // downloaded audio must fail.
        Intent unwritable = verseIntent(reader, 1).putExtra("cnnrvsp", notAFolder + "/arabic").putExtra("crvlp", notAFolder + "/arabic/1-1.mp3");
        assertEquals(SAVE_FAILED, dialogAfterPlay(unwritable));
    }
}
