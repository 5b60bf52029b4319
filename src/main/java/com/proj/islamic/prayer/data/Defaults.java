/*
 * Final class with no fields or methods, so it holds nothing.
 */
package com.proj.islamic.prayer.data;

public final class Defaults {
}
