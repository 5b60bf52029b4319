/*
 * Computes one day's seven solar times (Fajr, sunrise, Dhuhr, Asr, sunset, Maghrib and Isha) for a
 * latitude, longitude and zone, and returns them as text. The static calculate parses scaled
 * coordinates, configures a fresh instance and calls computeTimes. computeTimes stores latitude,
 * longitude, zone and the Julian day in fields that computeNoon and computeAngleTime then read, so
 * those helpers give sensible results only after computeTimes has set the fields. Each time is an
 * hour angle from solar noon for a given sun depression, derived from the declination and equation
 * of time that sunPosition returns. Results then pass through the zone shift, the minute-based
 * Maghrib and Isha rules from methodTable, the high-latitude clamp and the per-time minute offsets
 * before they are formatted.
 */
package com.proj.islamic.prayer.data2;

import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class PrayerTimeCalculator {
    /**
     * Calculation methods
     */
    private int calcMethod = 0;

    /**
     * Juristic methods
     */
    private int asrFactor = 0;

    /**
     * Dhuhr gets this value divided by 60 added after the zone shift; nothing in this class
     * changes it from 0.
     */
    private int dhuhrMinutes = 0;

    /**
     * Adjusting methods for higher latitudes
     */
    private int latitudeRule = 1;

    /**
     * Time formats
     */
    private int timeFormat = 0;

    /**
     * Method ids 0 to 7 below are the keys of methodTable, and calcMethod must hold one of them:
     * computeTimes indexes the looked-up row without a null check, so an unknown id throws
     * NullPointerException.
     */
    private int methodMwl = 0;

    private int methodKarachi = 1;

    private int methodUmmAlQura = 2;

    private int methodEgypt = 3;

    private int methodIsna = 4;

    private int methodMakkah = 5;

    private int methodTehran = 6;

    private int methodTurkey = 7;

    private int highLatNone = 0;

    private int asrStandard = 0;

    /**
     * Values for latitudeRule: latRuleNone skips adjustHighLatTimes, and the other values choose
     * the night fraction in getMinuteFactor.
     */
    private int latRuleNone = 0;

    private int latHalfNight = 1;

    private int latOneSeventh = 2;

    private int latAngleBased = 3;

    /**
     * Values for timeFormat, compared in computeTimes. formatDecimal gives raw decimal hours, and
     * format24h and format12h go through formatTime with and without the am/pm suffix. Any other
     * value, formatFloat included, gives zero-padded hours 0 to 23 and minutes with no suffix.
     */
    private int formatFloat = 0;

    private int format24h = 1;

    private int format12h = 2;

    private int formatDecimal = 3;

    private HashMap methodTable;

    /**
     * Labels in the same order as computeTimes' results; they are used only for the log lines in
     * calculate.
     */
    private ArrayList timeNames = new ArrayList();

    /**
     * Text that replaces any time that came out NaN, such as a depression angle the sun never
     * reaches.
     */
    private String invalidTime;

    /**
     * Per-time corrections in minutes, indexed like timeNames and added after the high-latitude
     * step.
     */
    private int[] minuteOffsets = new int[7];

    /**
     * Number of refinement passes in computeTimes; each pass recomputes the sun position at the
     * previous estimate.
     */
    private int iterations = 1;

    private double timezoneOffset;

    private double latitude;

    private double longitude;

    /**
     * Julian day of the requested date, shifted by longitude. computeTimes sets it, and
     * computeNoon and computeAngleTime read it after adding a day fraction.
     */
    private double julianDay;

    public PrayerTimeCalculator() {
        timeNames.add("Fajr");
        timeNames.add("Sunrise");
        timeNames.add("Dhuhr");
        timeNames.add("Asr");
        timeNames.add("Sunset");
        timeNames.add("Maghrib");
        timeNames.add("Isha");
        invalidTime = "-----";
        iterations = 1;
        minuteOffsets[0] = 0;
        minuteOffsets[1] = 0;
        minuteOffsets[2] = 0;
        minuteOffsets[3] = 0;
        minuteOffsets[4] = 0;
        minuteOffsets[5] = 0;
        minuteOffsets[6] = 0;
        // Each row holds {Fajr angle, Maghrib-is-minutes flag, Maghrib value, Isha-is-minutes
        // flag, Isha value}. A flag of 1 makes the value minutes after the preceding time, so with
        // Umm al-Qura Isha is Maghrib + 90 minutes. A flag of 0 makes the value a depression angle.
        methodTable = new HashMap();
        methodTable.put(methodMwl, new double[]{
                16, 0, 4, 0, 14
        });
        methodTable.put(methodKarachi, new double[]{
                18, 1, 0, 0, 18
        });
        methodTable.put(methodUmmAlQura, new double[]{
                18.5, 1, 0, 1, 90
        });
        methodTable.put(methodEgypt, new double[]{
                18, 1, 0, 0, 17
        });
        methodTable.put(methodIsna, new double[]{
                15, 1, 0, 0, 15
        });
        methodTable.put(methodMakkah, new double[]{
                19.5, 1, 0, 0, 17.5
        });
        methodTable.put(methodTehran, new double[]{
                17.7, 0, 4.5, 0, 14
        });
        methodTable.put(methodTurkey, new double[]{
                18, 1, 0, 0, 17
        });
    }

    /**
     * Wraps any angle into 0 to 360 degrees; for example, -30 gives -30 - 360 * floor(-0.083) =
     * 330.
     */
    private static double fixAngle(double angle) {
        double result;
        angle -= 360 * Math.floor(angle / 360);
        if (angle < 0) {
            result = angle + 360;
        } else {
            result = angle;
        }
        return result;
    }

    /**
     * Wraps hours into 0 to 24; for example, 25 gives 1 and -1 gives 23.
     */
    private static double fixHour(double hours) {
        double result;
        hours -= 24 * Math.floor(hours / 24);
        if (hours < 0) {
            result = hours + 24;
        } else {
            result = hours;
        }
        return result;
    }

    private static double radiansToDegrees(double radians) {
        return 180 * radians / 3.141592653589793;
    }

    private static double degreesToRadians(double degrees) {
        return degrees * 3.141592653589793 / 180;
    }

    /**
     * Returns {declination in degrees, equation of time in hours} for a Julian day, counting days
     * from 2451545.0. The ecliptic longitude is built from the mean anomaly and mean longitude.
     * Right ascension then follows by atan2 with the slowly drifting obliquity, and the equation
     * of time is mean longitude minus right ascension, both in hours.
     */
    private static double[] sunPosition(double jd) {
        double meanAnomaly = fixAngle(357.529 + 0.98560028 * (jd -= 2451545.0));
        double meanLongitude = fixAngle(280.459 + 0.98564736 * jd);
        double sunAngle = 1.915 * Math.sin(degreesToRadians(meanAnomaly)) + meanLongitude;
        double eclipticRad = degreesToRadians(fixAngle(sunAngle + Math.sin(degreesToRadians(2 * meanAnomaly)) * 0.02));
        double declination = radiansToDegrees(Math.asin(Math.sin(degreesToRadians(23.439 - 3.6E-007 * jd)) * Math.sin(eclipticRad)));
        sunAngle = radiansToDegrees(Math.atan2(Math.cos(degreesToRadians(23.439 - 3.6E-007 * jd)) * Math.sin(eclipticRad), Math.cos(eclipticRad)));
        return new double[]{
                declination, meanLongitude / 15 - fixHour(sunAngle / 15)
        };
    }

    /**
     * Solar noon in hours is 12 minus the equation of time, evaluated at day fraction time;
     * fixHour keeps the result within 0 to 24.
     */
    private double computeNoon(double time) {
        return fixHour(12 - sunPosition(julianDay + time)[1]);
    }

    /**
     * Returns the time in hours when the sun is angle degrees below the horizon. The hour angle
     * comes from acos of the altitude equation, is converted to hours (degrees / 15) and is added
     * to noon. An angle over 90 puts the time before noon, which is why Fajr passes 180 minus its
     * depression and sunrise passes 179.167, that is 180 minus sunset's 0.833; each has the same
     * sine as the plain angle. If the sun never reaches the angle, the acos argument leaves -1 to
     * 1 and the result is NaN.
     */
    private double computeAngleTime(double angle, double time) {
        double[] values = sunPosition(julianDay + time);
        double noon = computeNoon(time);
        values = new double[]{
                values[0], noon, radiansToDegrees(Math.acos((-Math.sin(degreesToRadians(angle)) - Math.sin(degreesToRadians(values[0])) * Math.sin(degreesToRadians(latitude))) / (Math.cos(degreesToRadians(values[0])) * Math.cos(degreesToRadians(latitude))))) / 15
        };
        if (angle > 90) {
            values[2] = -values[2];
        }
        return values[1] + values[2];
    }

    /**
     * Returns seven strings in timeNames order. The Calendar's fields, in its own time zone,
     * choose the date, and the coordinates and zone overwrite the shared fields.
     */
    private ArrayList computeTimes(Calendar cal, double latitude, double lng, double timezoneHours) {

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        month++; // observed month +1, since it is 0-indexed value

        // latitude in degrees
        this.latitude = latitude;
        // longitude in degrees
        this.longitude = lng;
        // hours from UTC
        this.timezoneOffset = timezoneHours;

        // convert year,month,day into Julian Day
        double a;

        // January and February count as months 13 and 14 of the year before, so February of year Y
        // becomes month 14 of Y - 1.
        if (month <= 2) {
            year -= 1;
            month += 12;
        }

        a = Math.floor(year / 100.0);

        // Gregorian century correction: for example, a year in the 2000s gives a = 20 and b = 2 -
        // 20 + 5 = -13.
        double b = 2 - a + Math.floor(a / 4.0);

        double c = Math.floor(365.25 * (year + 4716));

        double d = Math.floor(30.6001 * (month + 1.0));

        julianDay = (c + d + day + b - 1524.5);
        // Shifts the day by the longitude's share of a full turn; for example, 90 degrees east
        // subtracts 0.25 day, so later evaluations sample the sun near local time.
        julianDay -= lng / 360;
        // Starting guesses in hours; the loop divides them into day fractions before each pass.
        double[] times = {
                5, 6, 12, 13, 18, 18, 18
        };
        for (int i = 1; i <= iterations; i++) {
            for (int j = 0; j < 7; j++) {
                times[j] /= 24.0;
            }
            times[0] = computeAngleTime(180 - ((double[]) methodTable.get(this.calcMethod))[0], times[0]);
            times[1] = computeAngleTime(179.167, times[1]);
            times[2] = computeNoon(times[2]);
            // With asrStandard (0) the factor is 1. The resulting negative angle is an altitude
            // above the horizon.
            double factor = asrFactor + 1;
            // Asr uses the sun position at its own guess. For example, when latitude equals
            // declination, tan 0 = 0 and atan2(1, 1) = 45 degrees, so the angle is -45 and Asr
            // falls when the sun stands 45 degrees up.
            double t = times[3];
            double jTime = julianDay + t;
            double delta = sunPosition(jTime)[0];
            double angle = -radiansToDegrees(Math.atan2(1.0, factor + Math.tan(degreesToRadians(Math.abs(latitude - delta)))));
            times[3] = computeAngleTime(angle, t);
            times[4] = computeAngleTime(0.833, times[4]);

            // Maghrib and Isha treat the row's values as depression angles here; when the row's
            // flag marks a value as minutes, the steps after the loop overwrite that result.
            times[5] = computeAngleTime(((double[]) methodTable.get(this.calcMethod))[2], times[5]);

            times[6] = computeAngleTime(((double[]) methodTable.get(this.calcMethod))[4], times[6]);
        }

        for (int i = 0; i < times.length; i++) {
            // Converts from solar time to zone clock time. For example, longitude 90 in zone 6
            // cancels out, while longitude 88 in zone 6 adds 6 - 5.87 = 0.13 hours.
            times[i] += timezoneOffset - longitude / 15;
        }
        times[2] += dhuhrMinutes / 60; // Dhuhr
        // With flag 1, Maghrib becomes sunset plus the row's minutes; for Umm al-Qura that is
        // sunset plus 0.
        if (((double[]) methodTable.get(this.calcMethod))[1] == 1) // Maghrib
        {
            times[5] = times[4] + ((double[]) methodTable.get(this.calcMethod))[2] / 60;
        }
        if (((double[]) methodTable.get(this.calcMethod))[3] == 1) // Isha
        {
            times[6] = times[5] + ((double[]) methodTable.get(this.calcMethod))[4] / 60;
        }

        // Runs after the minute rules so the clamp sees the final Maghrib and Isha;
        // adjustHighLatTimes changes the array in place.
        if (latitudeRule != latRuleNone) {
            adjustHighLatTimes(times);
        }
        for (int i = 0; i < times.length; i++) {
            // Offsets are divided by 60.0, so an offset of 5 minutes adds 0.0833 hours.
            times[i] = times[i] + minuteOffsets[i] / 60.0;
        }
        ArrayList temp = new ArrayList();
        if (timeFormat == formatDecimal) {
            for (int i = 0, size = times.length; i < size; i++) {
                temp.add(String.valueOf(times[i]));
            }
        } else {
            for (int i = 0; i < 7; i++) {

                if (timeFormat == format24h) {
                    temp.add(formatTime(times[i], false));
                } else if (timeFormat == format12h) {
                    temp.add(formatTime(times[i], true));
                } else {
                    double time = times[i];
                    String slong = null;
                    if (Double.isNaN(time)) {
                        slong = invalidTime;
                    } else {
                        time = fixHour(time + 0.5 / 60); // add 0.5 minutes to round
                        // For example, 5.995 hours becomes 6.0033, which gives hours 6 and minutes
                        // floor(0.2) = 0, written 06:00; values of 24 or more wrap to 0 through
                        // fixHour.
                        int hours = (int) Math.floor(time);
                        double minutes = Math.floor((time - hours) * 60);

                        // Each part gets a leading zero only when it is 0 to 9, so 7 hours 5
                        // minutes prints 07:05 and 14 hours 30 minutes prints 14:30.
                        if ((hours >= 0 && hours <= 9) && (minutes >= 0 && minutes <= 9)) {
                            slong = "0" + hours + ":0" + Math.round(minutes);
                        } else if ((hours >= 0 && hours <= 9)) {
                            slong = "0" + hours + ":" + Math.round(minutes);
                        } else if ((minutes >= 0 && minutes <= 9)) {
                            slong = hours + ":0" + Math.round(minutes);
                        } else {
                            slong = hours + ":" + Math.round(minutes);
                        }
                    }
                    temp.add(slong);
                }
            }
        }
        return temp;
    }

    /**
     * Prints hours as 1 to 12, with am below 12 and pm from 12 on; omitSuffix drops the am/pm
     * text, and NaN gives invalidTime.
     */
    private String formatTime(double time, boolean omitSuffix) {
        String slong = "";
        // convert double hours to 12h format
        if (Double.isNaN(time)) {
            slong = invalidTime;
        } else {
            time = fixHour(time + 0.5 / 60);
            int hours = (int) Math.floor(time);
            double minutes = Math.floor((time - hours) * 60);
            String suffix = "";
            if (hours >= 12) {
                suffix = "pm";
            } else {
                suffix = "am";
            }
            // Maps 0 to 12 and 13 to 1; for example, 13.5 hours rounds to 13 h 30 min with suffix
            // pm and prints 01:30 pm.
            hours = (hours + 12 - 1) % 12 + 1;
            if (!omitSuffix) {
                if ((hours >= 0 && hours <= 9) && (minutes >= 0 && minutes <= 9)) {

                    slong = "0" + hours + ":0" + Math.round(minutes) + " " + suffix;

                } else if ((hours >= 0 && hours <= 9)) {
                    slong = "0" + hours + ":" + Math.round(minutes) + " " + suffix;
                } else if ((minutes >= 0 && minutes <= 9)) {
                    slong = hours + ":0" + Math.round(minutes) + " " + suffix;
                } else {
                    slong = hours + ":" + Math.round(minutes) + " " + suffix;
                }
            } else {

                if ((hours >= 0 && hours <= 9) && (minutes >= 0 && minutes <= 9)) {

                    slong = "0" + hours + ":0" + Math.round(minutes);

                } else if ((hours >= 0 && hours <= 9)) {
                    slong = "0" + hours + ":" + Math.round(minutes);
                } else if ((minutes >= 0 && minutes <= 9)) {
                    slong = hours + ":0" + Math.round(minutes);
                } else {
                    slong = hours + ":" + Math.round(minutes);
                }
            }
        }
        return slong;
    }

    /**
     * Returns the night fraction allowed after sunset for Isha or Maghrib, or before sunrise for
     * Fajr. latAngleBased gives angle / 60, so 18 degrees gives 0.3; the half-night and
     * one-seventh rules give 0.5 and 0.14286, and any other rule gives 0.
     */
    private double getMinuteFactor(double x) {
        double mf = 0;
        if (latitudeRule == latAngleBased) {
            mf = x / 60;
        } else if (latitudeRule == latHalfNight) {
            mf = 1 / 2.0;
        } else if (latitudeRule == latOneSeventh) {
            mf = 0.14286;
        }
        return mf;
    }

    /**
     * Arguments are scaled integer strings, with degrees in ten-thousandths and the zone in
     * hundredths, so "214225" gives 21.4225 and "550" gives 5.5. Non-integer text returns null.
     */
    public static PrayerTimes calculate(String lt, String lg, String zn) {

        double lat, lng, timezone;

        try {
            // Any unparsable argument, null included, raises NumberFormatException and leads to a
            // null result.
            lat = (Integer.parseInt(lt) / 10000.0);
            lng = (Integer.parseInt(lg) / 10000.0);
            timezone = (Integer.parseInt(zn) / 100.0);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }

        PrayerTimeCalculator p = new PrayerTimeCalculator();

        // Fixed settings: zero-padded 24-hour text, Umm al-Qura angles, standard Asr and the
        // angle-based high-latitude rule, so adjustHighLatTimes always runs.
        p.timeFormat = p.formatFloat;

        p.calcMethod = p.methodUmmAlQura;

        p.asrFactor = p.asrStandard;

        p.latitudeRule = p.latAngleBased;

        int[] minuteOffsets = {
                0, 0, 0, 0, 0, 0, 0
        };
        for (int i = 0; i < minuteOffsets.length; i++) {
            p.minuteOffsets[i] = minuteOffsets[i];
        }

        // Uses today's date in the device's default time zone, not the zone given by zn.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        ArrayList arrayList = p.computeTimes(cal, lat, lng, timezone);

        ArrayList timeNames = p.timeNames;

        PrayerTimes times = new PrayerTimes();

        // Indexes follow timeNames; sunset, at index 4, is logged below but not copied.
        times.fajr = (String) arrayList.get(0);
        times.sunrise = (String) arrayList.get(1);
        times.dhuhr = (String) arrayList.get(2);
        times.asr = (String) arrayList.get(3);
        times.maghrib = (String) arrayList.get(5);
        times.isha = (String) arrayList.get(6);

        for (int i = 0; i < arrayList.size(); i++) {
            Log.i("bb", timeNames.get(i) + " - " + arrayList.get(i));
        }

        return times;

    }

    /**
     * Clamps Fajr, Isha and Maghrib to a fraction of the night taken from getMinuteFactor; entries
     * change in place, and the same array is returned.
     */
    private double[] adjustHighLatTimes(double[] t) {
        double nightTime = fixHour(t[1] - t[4]); // sunset to sunrise
        // Adjust Fajr
        double fadj = getMinuteFactor(((double[]) methodTable.get(this.calcMethod))[0]) * nightTime;
        // Fajr is moved to sunrise minus the allowed portion when it is NaN or earlier than that.
        // With Umm al-Qura's 18.5 degrees over 12 hours, the portion is 3.7 hours.
        if (Double.isNaN(t[0]) || fixHour(t[1] - t[0]) > fadj) {
            t[0] = t[1] - fadj;
        }

        // Adjust Isha
        double ishaAngle = (((double[]) methodTable.get(this.calcMethod))[3] == 0) ? ((double[]) methodTable.get(this.calcMethod))[4]
                : 18;
        double isnaAdj = getMinuteFactor(ishaAngle) * nightTime;
        if (Double.isNaN(t[6]) || fixHour(t[6] - t[4]) > isnaAdj) {
            t[6] = t[4] + isnaAdj;
        }

        // Adjust Maghrib
        double maghribAngle = (((double[]) methodTable.get(this.calcMethod))[1] == 0) ? ((double[]) methodTable.get(this.calcMethod))[2]
                : 4;
        double magAdj = getMinuteFactor(maghribAngle) * nightTime;
        if (Double.isNaN(t[5]) || fixHour(t[5] - t[4]) > magAdj) {
            t[5] = t[4] + magAdj;
        }
        return t;
    }
}
