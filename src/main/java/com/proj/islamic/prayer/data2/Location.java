package com.proj.islamic.prayer.data2;

/**
 * Every field is a public string and stays null until assigned.
 */
final public class Location {

    /** The city */
    public String city=null;

    /** The country */
    public String country=null;

    /** The calculation method */
    public String method=null;

    /** The time zone */
    public String timezone=null;
}
