/*
 * Recalculates the day's prayer times from the latitude, longitude and GMT offset strings kept in
 * the default shared preferences, and stores each time back as an hour:minute string under its own
 * key. All work runs in onCreate and the service then stops itself, so each start performs one
 * recalculation; binding is not offered. When PrayerTimeCalculator.calculate returns null, nothing
 * is written and the previously stored times stay as they were.
 */
package com.proj.islamic.prayer.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.proj.islamic.prayer.data2.PrayerTimeCalculator;
import com.proj.islamic.prayer.data2.PrayerTimes;

/**
 * @purpose calculate salat times and store them into shared preference
 *
 */
public class SalatTimeUpdateService extends Service {

    @Override
    public IBinder onBind(final Intent intent) {
        // currently we don't need any binding thing
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("SalatTimeUpdateService", "oncreate service");
        final Context context = getApplicationContext();
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        final Editor editor = pref.edit();

        // read values from shared pref
        final String lattitude = pref.getString("key_lat", "");
        final String longitude = pref.getString("key_lang", "");
        final String timeZone = pref.getString("key_gmt", "");
        // A key that was never saved is read as an empty string and passed on as such.
        final PrayerTimes prayerTimes = PrayerTimeCalculator.calculate(lattitude
                , longitude, timeZone);

        if (prayerTimes != null) {
            Log.d("SalatTimeUpdateService", "saving data from service");
            editor.putString("key_fajr_time", toHourMinute(prayerTimes.fajr));
            editor.putString("key_sunrise_time", toHourMinute(prayerTimes.sunrise));
            editor.putString("key_duhr_time", toHourMinute(prayerTimes.dhuhr));
            editor.putString("key_asr_time", toHourMinute(prayerTimes.asr));
            editor.putString("key_magrib_time", toHourMinute(prayerTimes.maghrib));
            editor.putString("key_isha_time", toHourMinute(prayerTimes.isha));
            // commit() writes synchronously, so the times are on disk before stopSelf() ends the
            // service.
            editor.commit();
        }

        //when updating is done stopSelf
        stopSelf();

    }

    /**
     * Keeps the first two colon-separated fields, so "05:12:30" becomes "05:12", and null stays
     * null. A non-null value needs at least one colon, otherwise split[1] throws.
     */
    private static String toHourMinute(final String velaTime) {
        String time = null;
        if (velaTime != null) {
            final String[] split = velaTime.split(":");
            time = split[0] + ":" + split[1]; // only hour:minute
        }
        return time;
    }
}
