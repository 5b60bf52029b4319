/*
 * Exercises SalatTimeSettingActivity and SalatTimeUpdateService through the default shared
 * preferences. It covers picking a country and a city from list dialogs, the ordered times that
 * result, saving and reopening, the refusal to save without a city, the prompts shown for empty
 * saved values, and the times the update service computes and stores. Dialog choices are made by
 * clicking rows in the latest AlertDialog, and the main looper is drained around each one.
 */
package com.proj.islamic.prayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.proj.islamic.prayer.Host;
import com.proj.islamic.prayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimeSettingsTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Host.start();
        // The default preferences are the store that both the screens and the service read.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void choose(int position) {
        // Idle first so the dialog opened by the preceding click exists, and again afterwards so
        // the choice's effects are applied before any assertion.
        Host.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The row view comes from the adapter, so performItemClick gets a real view for that
        // position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Host.idle();
    }

    private static String[] times(SalatTimeSettingActivity screen) {
        // The six time fields in the order the screen shows them, which pickAndSave expects to
        // increase.
        int[] ids = {R.id.edit_fajar, R.id.edit_sunrise, R.id.edit_dhohor, R.id.edit_asar, R.id.edit_magrib, R.id.edit_esha};
        String[] out = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            out[i] = ((TextView) screen.findViewById(ids[i])).getText().toString();
        }
        return out;
    }

    private String[] pickAndSave(int country, int city) {
        SalatTimeSettingActivity screen = Robolectric.buildActivity(SalatTimeSettingActivity.class).setup().get();
        screen.countryButton.performClick();
        choose(country);
        assertEquals("Not set", times(screen)[0]);
        // Choosing a country leaves the static selectedCity null; because it is static, the second
        // pickAndSave call proves that an earlier city does not carry over.
        assertNull(SalatTimeSettingActivity.selectedCity);
        assertTrue(screen.cityButton.isEnabled());
        screen.cityButton.performClick();
        choose(city);
        String[] shown = times(screen);
        // Lexical compareTo orders these correctly only because the times are same-width HH:mm
        // strings: "04:50" sorts before "12:05", and each time must be strictly later than the one
        // before it.
        for (int i = 1; i < shown.length; i++) {
            assertTrue(shown[i - 1] + " before " + shown[i], shown[i - 1].compareTo(shown[i]) < 0);
        }
        screen.findViewById(R.id.btn_save).performClick();
        // A successful save closes the screen.
        assertTrue(screen.isFinishing());
        return shown;
    }

    @Test
    public void chooseCountryAndCitySaveAndReopen() {
        // The arguments are list positions: country 0 with city 0 is stored as Bangladesh and
        // Dhaka, and country 1 is stored as Egypt.
        String[] dhaka = pickAndSave(0, 0);
        assertEquals("Bangladesh", prefs.getString("selected_country", null));
        assertEquals("Dhaka", prefs.getString("city", null));
        SalatTimeSettingActivity reopened = Robolectric.buildActivity(SalatTimeSettingActivity.class).setup().get();
        assertEquals("Country:Bangladesh", reopened.countryButton.getText().toString());
        assertEquals("Area:Dhaka", reopened.cityButton.getText().toString());
        assertEquals(dhaka[0], times(reopened)[0]);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen must show the same Asr time that the settings screen computed, at index
        // 3 of the list.
        assertEquals(dhaka[3], ((TextView) home.findViewById(R.id.time_asr)).getText().toString());

        String[] cairo = pickAndSave(1, 0);
        assertEquals("Egypt", prefs.getString("selected_country", null));
        // A different country and city must produce a different Fajr time.
        assertNotEquals(dhaka[0], cairo[0]);
    }

    @Test
    public void saveWithoutCityOnlyShowsToast() {
        SalatTimeSettingActivity screen = Robolectric.buildActivity(SalatTimeSettingActivity.class).setup().get();
        // The city button starts disabled and is enabled only once a country is chosen.
        assertFalse(screen.cityButton.isEnabled());
        screen.countryButton.performClick();
        // A country is picked but no city, so saving must refuse, show a toast, keep the screen
        // open and store no city.
        choose(2);
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("Select City First", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(prefs.getString("city", null));
    }

    @Test
    public void emptySavedCountryAndCityShowTheirPrompts() {
        // read back from the preferences file, an empty value is not the "" literal
        prefs.edit().putString("selected_country", new String()).putString("city", new String()).commit();
        SalatTimeSettingActivity screen = Robolectric.buildActivity(SalatTimeSettingActivity.class).setup().get();
        assertEquals("--Select country--", screen.countryButton.getText().toString());
        assertEquals("--Select city--", screen.cityButton.getText().toString());
    }

    private int minutes(String key) {
        // Turns an HH:mm string into minutes after midnight, so "13:05" gives 13 * 60 + 5 = 785. A
        // missing key yields "" and Integer.parseInt throws on it.
        String[] time = prefs.getString(key, "").split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    private void runService(String zone) {
        // Writes the location and zone values the service reads; creating the service is enough to
        // run its computation and store the times.
        prefs.edit().putString("key_lat", "-62088").putString("key_lang", "1068456").putString("key_gmt", zone).commit();
        Robolectric.buildService(SalatTimeUpdateService.class, new Intent()).create();
    }

    @Test
    public void updateServiceStoresHourMinuteTimes() {
        // Same setup as runService, inlined, checking only that the stored times are in two-digit
        // HH:mm form.
        prefs.edit().putString("key_lat", "238103").putString("key_lang", "904125").putString("key_gmt", "600").commit();
        Robolectric.buildService(SalatTimeUpdateService.class, new Intent()).create();
        assertTrue(prefs.getString("key_fajr_time", "").matches("\\d\\d:\\d\\d"));
        assertTrue(prefs.getString("key_isha_time", "").matches("\\d\\d:\\d\\d"));

        // Jakarta: Umm al-Qura puts Isha 90 minutes after Maghrib, and the standard Asr comes
        // within 3 h 50 min of Dhuhr all year (the Hanafi one at least 4 h 10 min after it)
        runService("700");
        int dhuhr = minutes("key_duhr_time");
        assertEquals(90, minutes("key_isha_time") - minutes("key_magrib_time"));
        assertTrue(minutes("key_asr_time") - dhuhr < 230);
        runService("750");
        // Changing key_gmt from "700" to "750" must move Dhuhr by exactly 30 minutes.
        assertEquals(30, minutes("key_duhr_time") - dhuhr);
    }

    @Test
    public void updateServiceStoresNothingForBadPrefs() {
        // A first run with no location stored at all must not write times either.
        Robolectric.buildService(SalatTimeUpdateService.class, new Intent()).create();
        prefs.edit().putString("key_lat", "north").putString("key_lang", "904125").putString("key_gmt", "600").commit();
        Robolectric.buildService(SalatTimeUpdateService.class, new Intent()).create();
        // A non-numeric latitude also leaves nothing behind, so neither run wrote key_fajr_time.
        assertFalse(prefs.contains("key_fajr_time"));
    }
}
