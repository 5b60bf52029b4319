/*
 * Runs the library's download tasks end to end through MainActivity's task queue against the local
 * content server, with AsyncTask work executed inline. Each run enqueues one task with a callback
 * that collects results, dispatches the task, drains the main looper and expects exactly one
 * callback. The tests cover sura lists parsed from server XML, server error codes that reach the
 * callback as flagged maps, and an audio download. That download saves the reachable verses,
 * records the sura folder in the database and lists the verses that failed.
 */
package com.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;

import com.lib.db.SuraDatabase;
import com.lib.model.RecordInfo;
import com.proj.islamic.prayer.Host;
import com.proj.islamic.prayer.activity.MainActivity;
import com.proj.islamic.prayer.data.Sura;
import com.proj.islamic.prayer.data.SuraExtra;
import com.proj.islamic.prayer.xml.SuraListParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTasksTest {

    private MainActivity activity;
    /**
     * Collects every callback result; run removes each one again, so the list is empty between
     * runs.
     */
    private final List<ArgsMap> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Starts the content server and switches AsyncTask to inline execution before the activity
        // is built.
        Host.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private ArgsMap run(DownloadTask task, Object... keyValues) {
        ArgsMap args = new ArgsMap();
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put(keyValues[i], keyValues[i + 1]);
        }
        return run(task, args);
    }

    private ArgsMap run(DownloadTask task, ArgsMap args) {
        // results::add serves as the DownloadCallback, so success maps and error maps both land in
        // results.
        activity.taskQueue.enqueue(task, results::add, args);
        activity.taskQueue.dispatch();
        // Idling runs the posted onPostExecute on the main looper; without it no callback would
        // have arrived yet.
        Host.idle();
        // Exactly one callback per task is expected, so a duplicate or a missing callback fails
        // here.
        assertEquals(1, results.size());
        return results.remove(0);
    }

    private static Sura sura(ArgsMap result, String key, int index) {
        // Result maps hold the parser object itself under the key, and the Sura is taken by index
        // from its suras list.
        return (Sura) ((SuraListParser) result.get(key)).suras.get(index);
    }

    @Test
    public void suraListAndSuraByIdComeFromServerXml() {
        // The list reply holds three suras, and index 1 is checked field by field.
        ArgsMap list = run(DownloadTask.GET_SURA_LIST);
        assertEquals(3, ((SuraListParser) list.get("slist")).suras.size());
        Sura hashr = sura(list, "slist", 1);
        assertEquals(59, hashr.suraId);
        assertEquals("Al-Hashr", hashr.suraName);
        assertEquals(7, hashr.verseCount);
        assertEquals("sura_59.txt", hashr.suraFileName);

        ArgsMap one = run(DownloadTask.GET_SURA_BY_ID, "sura_id", "1");
        assertEquals(1, ((SuraListParser) one.get("dsura")).suras.size());
        assertEquals("Al-Fatiha", sura(one, "dsura", 0).suraName);

        // the same reply without whitespace between its elements
        ArgsMap compact = run(DownloadTask.GET_SURA_BY_ID, "sura_id", "112");
        assertEquals("Al-Ikhlas", sura(compact, "dsura", 0).suraName);
    }

    @Test
    public void serverErrorCodeReachesCallbackWithItsMessages() {
        // Sura id 999 makes the server answer with an error code, and its two message lines arrive
        // joined by a newline under ex_msg.
        ArgsMap error = run(DownloadTask.GET_SURA_BY_ID, "sura_id", "999");
        assertEquals(Boolean.TRUE, error.get("KEY_HTTP_EXCEPTION"));
        assertEquals("Sura not found\nTry another id", error.get("ex_msg"));
        // A null argument map also ends in the HTTP-error flag instead of a crash.
        assertEquals(Boolean.TRUE, run(DownloadTask.GET_SURA_BY_ID, (ArgsMap) null).get("KEY_HTTP_EXCEPTION"));
    }

    private static RecordInfo verse(String url, int number) {
        // title carries the download URL, path the language subfolder and count the verse number.
        RecordInfo info = new RecordInfo();
        info.title = url;
        info.path = "arabic";
        info.count = number;
        return info;
    }

    @Test
    public void audioDownloadSavesVersesRecordsFolderAndReportsFailures() {
        SuraDatabase db = new SuraDatabase(activity);
        ContentValues row = new ContentValues();
        row.put("sura_number", 1);
        // The surainfo row must exist beforehand so the task has a row to write the folder path
        // into.
        db.insert("surainfo", row);
        String host = "http://www.sura-audio.example/islamicprayer/sura/fatiha/audio/arabic/";
        ArrayList<RecordInfo> verses = new ArrayList<>();
        verses.add(verse(host + "1-1.mp3", 1));
        // Verse 99 sits between two reachable verses, which shows that one failure does not stop
        // the downloads after it.
        verses.add(verse(host + "1-99.mp3", 99));
        verses.add(verse(host + "1-2.mp3", 2));

        ArgsMap result = run(DownloadTask.PROJECT_GET_SURA_AUDIO, "audio_varse_list", verses, "sura_id", 1, "db", db, "vl", new SuraExtra());
        // Files are saved under the sura's numbered folder, in the subfolder named by each
        // RecordInfo path.
        String suraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IslamicPrayer/sura/1";
        assertTrue(new File(suraDir + "/arabic/1-1.mp3").isFile());
        assertTrue(new File(suraDir + "/arabic/1-2.mp3").isFile());
        // download_err flags a partial failure, and the failure list holds only the verse that
        // could not be fetched.
        assertEquals(Boolean.TRUE, result.get("download_err"));
        List<RecordInfo> failed = (List<RecordInfo>) result.get("download_fail_varse_list");
        assertEquals(1, failed.size());
        assertEquals(99, failed.get(0).count);
        Cursor cursor = db.query("surainfo");
        cursor.moveToFirst();
        // Column 6 of the surainfo row must hold the sura folder path once the download finishes.
        assertEquals(suraDir, cursor.getString(6));
        db.close();
    }
}
