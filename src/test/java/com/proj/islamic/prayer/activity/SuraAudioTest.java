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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SuraAudioTest {

    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.playAll(played);
    }

    private static void playFor(int millis) {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static List<String> chain(String zip, int id, int from, int to) {
        List<String> expected = new ArrayList<>();
        expected.add("/IslamicPrayer/sura/bismillah/arabic/0.mp3");
        expected.add("/IslamicPrayer/sura/bismillah/english/0.mp3");
        for (int verse = from; verse <= to; verse++) {
            for (String language : new String[] {"arabic", "english"}) {
                expected.add("/IslamicPrayer/sura/" + id + "/" + zip + "/" + zip + "_audio/" + language + "/" + id + "-" + verse + ".mp3");
            }
        }
        return expected;
    }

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
        int pausedAt = played.size();
        playFor(1000);
        assertEquals(pausedAt, played.size());
        reader.playButton.performClick();
        Host.idle();
        playFor(3000);
        assertPlayed(chain("fatiha", 1, 1, 7));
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
        assertPlayed(chain("hashr", 59, 18, 24));
        reader.onBackPressed();
    }

    @Test
    public void verseMissingOnServerShowsServerResponseFail() {
        LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(1, "Al-Fatiha", 7, "nozip"));
        reader.playButton.performClick();
        Host.idle();
        playFor(500);
        assertEquals(2, played.size());
        assertEquals("Server response fail", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        reader.onBackPressed();
    }

    @Test
    public void failedBulkDownloadShowsDialog2000ThenPlaysVerseByVerse() {
        LatestSuraActivity reader = SuraReaderTest.open(SuraReaderTest.readerIntent(1, "Al-Fatiha", 7, "fatiha").putExtra("verse_count_text", "seven"));
        reader.playButton.performClick();
        Host.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Download fail.\nNow trying to varse by varse download", shadowOf(dialog).getMessage().toString());
        assertEquals(View.VISIBLE, reader.playButton.getVisibility());
        assertTrue(played.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, played.size());
        reader.onBackPressed();
    }
}
