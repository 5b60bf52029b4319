/*
 * Checks MainActivity's home screen: the placeholder state when no city is saved, the prayer times
 * shown once a country and city are in the preferences, and the six buttons that each start their
 * own screen.
 */
package com.proj.islamic.prayer.activity;

import static com.proj.islamic.prayer.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.preference.PreferenceManager;

import com.proj.islamic.prayer.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void withoutCityShowsZeroTimesAndSavesSuraFolder() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no city saved, the name shows a prompt and every time reads 00:00.
        assertEquals("No City Selected", text(home, R.id.city_name));
        for (int id : new int[] {R.id.time_fajr, R.id.time_sunrise, R.id.time_duhr, R.id.time_asr, R.id.time_magrib, R.id.time_isha}) {
            assertEquals("00:00", text(home, id));
        }
        // Building the home screen also creates the sura folder on external storage and saves its
        // absolute path under sura_base_path.
        File suraDir = new File(Environment.getExternalStorageDirectory(), "IslamicPrayer/sura");
        assertTrue(suraDir.isDirectory());
        assertEquals(suraDir.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(home).getString("sura_base_path", null));
    }

    @Test
    public void savedCityShowsItsTimes() {
        // Written before the activity is built, since the home screen reads the country and city
        // while it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("selected_country", "Bangladesh").putString("city", "Dhaka").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Dhaka", text(home, R.id.city_name));
        // Ranges are asserted instead of exact times: Fajr must fall in hours 03 to 05 and Maghrib
        // in hours 16 to 18, both in HH:mm form.
        assertTrue(text(home, R.id.time_fajr).matches("0[3-5]:\\d\\d"));
        assertTrue(text(home, R.id.time_magrib).matches("1[6-8]:\\d\\d"));
    }

    @Test
    public void sixButtonsOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row pairs a button id with the activity class that its click must start.
        Object[][] buttons = {{R.id.btn_sura, SListActivity.class}, {R.id.btn_pillars, PillarsActivity.class},
                {R.id.btn_wudhu, WudhuActivity.class}, {R.id.btn_time, SalatTimeSettingActivity.class},
                {R.id.btn_salat, SalatActivity.class}, {R.id.btn_dua, DuaActivity.class}};
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only the
            // activity its own click started.
            assertEquals(((Class<?>) button[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
