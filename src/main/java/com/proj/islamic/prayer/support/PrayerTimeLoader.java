package com.proj.islamic.prayer.support;

import android.content.Context;
import android.util.Log;

import com.proj.islamic.prayer.data2.Location;
import com.proj.islamic.prayer.data2.PrayerTimeCalculator;
import com.proj.islamic.prayer.data2.PrayerTimes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Responsible for loading city records from asset list and computing prayer times.
 */
public final class PrayerTimeLoader {

    /**
     * Reads "latlist/<country>.txt", one record per line as city,country,timezone,method. The city
     * match ignores case, and the first match wins. Never returns null: with no match, the
     * Location comes back with its fields unset.
     */
    private static Location findCityRecord(Context context, String country, String city) throws IOException {
        Location result = new Location();
        InputStream is = null;
        try {
            Log.i("dd", "country ");
            is = context.getAssets().open("latlist/" + country + ".txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            while (reader.ready()) {
                String line = reader.readLine().trim();
                if (line != null && !line.equals("")) {
                    // A matching line with fewer than four fields throws
                    // ArrayIndexOutOfBoundsException, which is passed on to the caller.
                    String[] data = line.split(",");
                    Log.i("dd", "<city>");
                    if (city.equalsIgnoreCase(data[0])) {
                        result.city = data[0];
                        result.country = data[1];
                        result.timezone = data[2];
                        result.method = data[3];
                        break;
                    }
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        }
        return result;
    }

    /**
     * Load prayer times for the given country/city using asset data.
     *
     * @param context Application or Activity context
     * @param country name of the asset list to search
     * @param city city name
     * @return computed PrayerTimes or fallback PrayerTimes with zeros
     */
    public static PrayerTimes loadPrayerTimes(Context context, String country, String city) {
        // Any failure, including a missing asset file, ends in the "00:00" fallback rather than an
        // exception.
        PrayerTimes result = null;
        try {
            Location loc = findCityRecord(context, country, city);
            if (loc != null) {
                result = PrayerTimeCalculator.calculate(loc.country, loc.timezone, loc.method);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback when no times could be computed
        if (result == null) {
            // All six times are set, so callers always receive a non-null object with every field
            // filled.
            result = new PrayerTimes();
            result.fajr = "00:00";
            result.sunrise = "00:00";
            result.dhuhr = "00:00";
            result.asr = "00:00";
            result.maghrib = "00:00";
            result.isha = "00:00";
        }
        return result;
    }
}
