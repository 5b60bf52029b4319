/*
 * Robolectric tests for reciting a sura on the reader screen: play and pause, the order of verse
 * audio, the language setting, cancelling on back, and the dialogs shown when downloads fail. Each
 * test opens the reader through SuraReaderTest's helpers and presses its buttons. It then moves
 * the main looper forward with playFor and Host.idle. Finally it compares the list that setUp
 * hands to Host.playAll with a path list that chain builds.
 */
package com.proj.islamic.prayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.proj.islamic.prayer.Host;
import com.proj.islamic.prayer.support.LanguageSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SuraAudioTest {

    /**
     * Filled through Host.playAll during a test and read by the assertions as the ordered record
     * of played sources; each test gets a new list because JUnit builds a new instance per test.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.playAll(played);
    }

    /**
     * Moves the main looper forward in 50 ms steps; millis is divided with integer division, so
     * 250 gives five steps and anything below 50 moves nothing.
     */
    private static void playFor(int millis) {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Builds the expected play order: one bismillah track per language first, then each verse
     * from..to in every language, in the order given. For example, ("fatiha", 1, 1, 2, "arabic",
     * "english") gives bismillah arabic, bismillah english, arabic 1-1, english 1-1, arabic 1-2,
     * english 1-2, so the size is languages × (to - from + 2).
     */
    private static List<String> chain(String zip, int id, int from, int to, String... languages) {
        List<String> expected = new ArrayList<>();
        for (String language : languages) {
            expected.add("/IslamicPrayer/sura/bismillah/" + language + "/0.mp3");
        }
        for (int verse = from; verse <= to; verse++) {
            for (String language : languages) {
                expected.add("/IslamicPrayer/sura/" + id + "/" + zip + "/" + zip + "_audio/" + language + "/" + id + "-" + verse + ".mp3");
            }
        }
        return expected;
    }

    /**
     * The count is checked first, so a short or long chain fails before any index is read; each
     * entry's path is also the message that identifies which step went wrong.
     */
    private void assertPlayed(List<String> expected) {
        assertEquals(expected.size(), played.size());
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), DataSource.toDataSource(root + expected.get(i)), played.get(i));
        }
    }

    @Test
    public void playDownloadsAndPlaysEachVerseInArabicThenEnglish() {
        LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(1, "Al-Fatiha", 7, "fatiha"));
        reader.playButton.performClick();
        assertEquals(View.VISIBLE, reader.pauseButton.getVisibility());
        Host.idle();
        playFor(250);
        reader.pauseButton.performClick();
        // Everything played up to the pause; the next second of looper time must add nothing to
        // it.
        int pausedAt = played.size();
        playFor(1000);
        assertEquals(pausedAt, played.size());
        reader.playButton.performClick();
        Host.idle();
        playFor(3000);
        // Sixteen entries for seven verses in two languages, which also shows that resuming
        // carried on from the paused point without repeating entries.
        assertPlayed(chain("fatiha", 1, 1, 7, "arabic", "english"));
        assertEquals(View.VISIBLE, reader.playButton.getVisibility());
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void sura59PlaysVerses18To24() {
        LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(59, "Al-Hashr", 7, "hashr"));
        reader.playButton.performClick();
        Host.idle();
        playFor(3000);
        // Seven verses counted from 18 rather than 1, matching the verse numbering of this sura's
        // audio files.
        assertPlayed(chain("hashr", 59, 18, 24, "arabic", "english"));
        reader.onBackPressed();
    }

    @Test
    public void arabicChoicePlaysEachVerseOnce() {
        LanguageSettings.setLanguage("arabic");
        // The language is restored in finally so a failed assertion cannot leave Arabic-only
        // playback set for later tests.
        try {
            LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(1, "Al-Fatiha", 7, "fatiha"));
            reader.playButton.performClick();
            Host.idle();
            playFor(3000);
            assertPlayed(chain("fatiha", 1, 1, 7, "arabic"));
            reader.onBackPressed();
        } finally {
            LanguageSettings.setLanguage("english");
        }
    }

    @Test
    public void backCancelsTheChainsPendingDownload() {
        LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(1, "Al-Fatiha", 7, "fatiha"));
        reader.playButton.performClick();
        Host.idle();
        List<Runnable> held = new ArrayList<>();
        // From here on, AsyncTask work is collected in held instead of run, so the test decides
        // when each pending download completes.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        playFor(250);
        held.remove(0).run();
        playFor(250);
        // verse 1 in Arabic is waiting for its download
        assertEquals(1, held.size());
        reader.onBackPressed();
        held.remove(0).run();
        playFor(500);
        // Running the held download after back must not play anything; 2 matches the two bismillah
        // entries that chain places before verse 1.
        assertEquals(2, played.size());
    }

    @Test
    public void versesMissingOnServerShowDialog2000ThenServerResponseFail() {
        // nozip makes both the bulk archive and the single verses unavailable, so the fallback
        // started from the dialog stops after two entries with a second dialog.
        LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(1, "Al-Fatiha", 7, "nozip"));
        reader.playButton.performClick();
        Host.idle();
        AlertDialog bulk = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Download fail.\nNow trying to varse by varse download", shadowOf(bulk).getMessage().toString());
        bulk.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        playFor(500);
        assertEquals(2, played.size());
        assertEquals("Server response fail", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        reader.onBackPressed();
    }

    @Test
    public void failedBulkDownloadShowsDialog2000ThenPlaysVerseByVerse() {
        // A verse count text that is not a number makes the bulk download step fail, while the
        // verse-by-verse fallback still plays.
        LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(1, "Al-Fatiha", 7, "fatiha").putExtra("verse_count_text", "seven"));
        reader.playButton.performClick();
        Host.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Download fail.\nNow trying to varse by varse download", shadowOf(dialog).getMessage().toString());
        assertEquals(View.VISIBLE, reader.playButton.getVisibility());
        // Nothing plays, and the play button shows again, until the dialog is confirmed.
        assertTrue(played.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, played.size());
        reader.onBackPressed();
    }
}
