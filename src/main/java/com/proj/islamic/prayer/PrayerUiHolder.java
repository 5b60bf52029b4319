/*
 * Empty final class in the prayer package, declaring no members at all.
 */
package com.proj.islamic.prayer;

public final class PrayerUiHolder {
}
