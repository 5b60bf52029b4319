package com.proj.islamic.prayer.data2;

/**
 * This is a data holder class
 */
final public class PrayerTimes {

    /** The Fajr time */
    public String fajr = null;

    /** The sunrise time */
    public String sunrise = null;

    /** The Dhuhr time */
    public String dhuhr = null;

    /** The Asr time */
    public String asr = null;

    /** The Maghrib time */
    public String maghrib = null;

    /** The Isha time */
    public String isha = null;
}
