/*
 * Robolectric tests for the verse list screen, LatestSuraActivity, started by readerIntent and
 * open. SuraAudioTest and WordByWordTest reuse those two helpers. The tests cover verse text from
 * assets in English and Bangla, sura 59's verses 18–24, and a zipped sura that is unpacked only
 * once. tearDown resets the language to English after every test, because one test switches it to
 * Bangla.
 */
package com.proj.islamic.prayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.proj.islamic.prayer.Host;
import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.support.LanguageSettings;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuraReaderTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @After
    public void tearDown() {
        LanguageSettings.setLanguage("english");
    }

    /**
     * Builds the extras the reader reads: zip is passed as both folder_name and KEY_ZIP_NAME, and
     * the count is sent both as an int and as text.
     */
    static Intent readerIntent(int id, String name, int count, String zip) {
        return new Intent(RuntimeEnvironment.getApplication(), LatestSuraActivity.class)
                .putExtra("name", name).putExtra("count", count).putExtra("verse_count_text", "" + count)
                .putExtra("ID", id).putExtra("fn", "sura_" + id + ".txt").putExtra("folder_name", zip)
                .putExtra("KEY_ZIP_NAME", zip);
    }

    static LatestSuraActivity open(Intent intent) {
        LatestSuraActivity reader = Robolectric.buildActivity(LatestSuraActivity.class, intent).setup().get();
        Host.idle();
        return reader;
    }

    /**
     * Also checks that the row's Arabic image holds a bitmap, then returns the translation view,
     * which shows English or Bangla depending on the language.
     */
    private static TextView verseText(LatestSuraActivity reader, int position) {
        ListView list = reader.verseListView;
        View row = list.getAdapter().getView(position, null, list);
        ImageView image = row.findViewById(R.id.arabic_text_image);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        return row.findViewById(R.id.bengali_text);
    }

    @Test
    public void assetSuraListsVersesInEnglishThenBangla() {
        LatestSuraActivity reader = open(readerIntent(1, "Al-Fatiha", 7, "fatiha"));
        assertEquals("Verses: 7", reader.suraInfoView.getText().toString());
        // One more row than there are verses: position 0 is not a verse, so verse n sits at
        // position n.
        assertEquals(8, reader.verseListView.getAdapter().getCount());
        assertEquals("Sample line for verse 1 of Al-Fatiha.", verseText(reader, 1).getText().toString());
        assertEquals(View.GONE, reader.findViewById(R.id.loading_progress).getVisibility());
        // With a verse file that does not exist, the progress view must still end up hidden.
        LatestSuraActivity noVerseFile = open(readerIntent(1, "Al-Fatiha", 7, "fatiha").putExtra("fn", "sura_0.txt"));
        assertEquals(View.GONE, noVerseFile.findViewById(R.id.loading_progress).getVisibility());

        LanguageSettings.setLanguage("bangla");
        TextView bangla = verseText(open(readerIntent(1, "Al-Fatiha", 7, "fatiha")), 7);
        assertEquals("নমুনা আয়াত 7", bangla.getText().toString());
        // Bangla text must be drawn with its own typeface, not the default one.
        assertNotEquals(Typeface.DEFAULT, bangla.getTypeface());

        // Each pair is {sura id, verse count}; with zip "asset" every verse must have non-empty
        // text and the list must have count + 1 rows.
        int[][] assetSuras = {{1, 7}, {59, 7}, {97, 5}, {103, 3}, {105, 5}, {106, 4}, {107, 7},
                {108, 3}, {109, 6}, {110, 3}, {111, 5}, {112, 4}, {113, 5}, {114, 6}};
        for (int[] sura : assetSuras) {
            LatestSuraActivity each = open(readerIntent(sura[0], "Sura " + sura[0], sura[1], "asset"));
            assertEquals("sura " + sura[0], sura[1] + 1, each.verseListView.getAdapter().getCount());
            for (int position = 1; position <= sura[1]; position++) {
                assertNotEquals("", verseText(each, position).getText().toString());
            }
        }
    }

    @Test
    public void sura59ListsVerses18To24() {
        LatestSuraActivity reader = open(readerIntent(59, "Al-Hashr", 7, "hashr"));
        // Position 7 is the last of seven verses counted from 18, so verse 24.
        assertEquals("Sample line for verse 24 of Al-Hashr.", verseText(reader, 7).getText().toString());
    }

    @Test
    public void zipSuraIsDownloadedOnceAndListed() {
        LatestSuraActivity reader = open(readerIntent(102, "At-Takathur", 8, "takathur"));
        assertEquals(9, reader.verseListView.getAdapter().getCount());
        assertEquals("Sample line for verse 8 of At-Takathur.", verseText(reader, 8).getText().toString());
        File data = new File(Environment.getExternalStorageDirectory(), "IslamicPrayer/sura/102/takathur/varse/dat/sura_102.txt");
        long unzipped = data.lastModified();
        // Moves the unpacked file's time back one minute; if opening again unpacked the archive
        // again, the time would change and the next check would fail.
        data.setLastModified(unzipped - 60000);

        reader = open(readerIntent(102, "At-Takathur", 8, "takathur"));
        assertEquals(unzipped - 60000, data.lastModified());
        assertEquals("Sample line for verse 1 of At-Takathur.", verseText(reader, 1).getText().toString());
    }
}
