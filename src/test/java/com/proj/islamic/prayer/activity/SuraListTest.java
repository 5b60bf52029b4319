/*
 * Robolectric tests for the sura list screen. A version_no saved in default preferences decides
 * whether the server list replaces the rows stored in SuraDatabase or the stored rows are shown.
 * Failed or malformed server replies and having no network must keep the stored rows. The language
 * popup must set both the language and the flag icon. Rows are seeded with storeRow, read back
 * through the adapter with row, and setUp's Host.start runs before every test.
 */
package com.proj.islamic.prayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.db.SuraDatabase;
import com.proj.islamic.prayer.Host;
import com.proj.islamic.prayer.R;
import com.proj.islamic.prayer.network.SuraListTask;
import com.proj.islamic.prayer.support.LanguageSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SuraListTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        Host.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds the activity through its full setup, then idles so that its list loading finishes
     * before assertions read the adapter.
     */
    private SListActivity open() {
        SListActivity list = Robolectric.buildActivity(SListActivity.class).setup().get();
        Host.idle();
        return list;
    }

    /**
     * Builds the view for one position and joins number, name and verse count with "|", so one
     * string comparison checks a whole row.
     */
    private static String row(SListActivity activity, int position) {
        ListView list = activity.listView;
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(R.id.txt_sura_id)).getText() + "|"
                + ((TextView) view.findViewById(R.id.txt_sura_name)).getText() + "|"
                + ((TextView) view.findViewById(R.id.txt_varse_count)).getText();
    }

    /**
     * Stores one surainfo row whose verse count is always 3, which lets the "|3" suffix show that
     * a shown row came from the database and not from the server list.
     */
    private static void storeRow(int number, String name) {
        SuraDatabase db = new SuraDatabase(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put("sura_number", number);
        values.put("sura_name", name);
        values.put("varse_count", 3);
        db.insert("surainfo", values);
        db.close();
    }

    @Test
    public void newVersionReplacesStoredRowsWithServerList() {
        // Sura 2 is absent from the server list, so its disappearance proves the stored rows were
        // replaced rather than merged.
        storeRow(2, "Old row");
        SListActivity list = open();
        assertEquals(15, list.listView.getAdapter().getCount());
        assertEquals("1|Al-Fatiha|7", row(list, 0));
        assertEquals("59|Surah Al Hashr \n(Verses 18-24)|7", row(list, 1));
        assertEquals("102|At-Takathur|8", row(list, 3));
        assertEquals("113|Al-Falaq|5", row(list, 13));
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("version_no", null));
        assertEquals(View.GONE, list.findViewById(R.id.loading_progress).getVisibility());

        // Position 3 is the At-Takathur row checked above, so the started reader must carry id
        // 102, its file name, zip name and verse count text "8".
        list.listView.performItemClick(null, 3, 0);
        Intent reader = shadowOf(list).getNextStartedActivity();
        assertEquals(102, reader.getIntExtra("ID", -1));
        assertEquals("sura_102.txt", reader.getStringExtra("fn"));
        assertEquals("takathur", reader.getStringExtra("KEY_ZIP_NAME"));
        assertEquals("8", reader.getStringExtra("verse_count_text"));
    }

    @Test
    public void sameVersionShowsStoredRows() {
        // Saving the server's current version first makes the screen keep the database rows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("version_no", "1").commit();
        storeRow(114, "Stored sura");
        SListActivity list = open();
        assertEquals(1, list.listView.getAdapter().getCount());
        assertEquals("114|Stored sura|3", row(list, 0));
        assertEquals(View.GONE, list.findViewById(R.id.text_loading).getVisibility());
        // Reads the private manager and cursor fields by reflection to check that the cursor used
        // to load the rows was closed.
        Cursor read = ReflectionHelpers.getField(ReflectionHelpers.getField(list.dbHelper, "manager"), "cursor");
        assertTrue(read.isClosed());
    }

    @Test
    public void failedOrMalformedListKeepsStoredRows() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("version_no", "1").commit();
        storeRow(114, "Stored sura");
        SListActivity list = open();
        for (String file : new String[] {"missing_json.txt", "sura_list_bad_json.txt"}) {
            // Each task is run against the already-open screen; the file name is the assertion
            // message, so a failure shows which reply broke the stored list.
            SuraListTask task = new SuraListTask(list, new SuraListTableName(list), "http://www.appdata.example/islamicprayer/data/" + file);
            task.setCallback(list);
            task.execute();
            Host.idle();
            assertEquals(file, 1, list.listView.getAdapter().getCount());
            assertEquals("114|Stored sura|3", row(list, 0));
        }
    }

    @Test
    public void offlineShowsStoredRows() {
        // A null active network means no connection, so the stored row is shown even with no saved
        // version.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        storeRow(113, "Offline sura");
        SListActivity list = open();
        assertEquals(1, list.listView.getAdapter().getCount());
        assertEquals("113|Offline sura|3", row(list, 0));
    }

    @Test
    public void languagePopupSetsLanguageAndFlag() {
        SListActivity list = open();
        String[] languages = {"bangla", "english"};
        int[] flags = {R.drawable.bn_flag, R.drawable.en_flag};
        // Child 0 of the popup must select Bangla and child 1 English, each setting the language
        // and closing the popup; the loop reopens the popup for each choice.
        for (int i = 0; i < 2; i++) {
            list.languageButton.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ViewGroup tracks = popup.getContentView().findViewById(R.id.tracks);
            tracks.getChildAt(i).performClick();
            assertFalse(popup.isShowing());
            assertEquals(languages[i], LanguageSettings.getLanguage());
            assertEquals(flags[i], shadowOf(list.languageButton.getDrawable()).getCreatedFromResId());
        }
    }
}
