/*
 * Holder for one city name, which stays null until assigned.
 */
package com.proj.islamic.prayer.data2;

final public class CityName {

    /** The name */
    public String name = null;
}
