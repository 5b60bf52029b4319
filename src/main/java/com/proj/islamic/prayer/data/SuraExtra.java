/*
 * Sura subtype that adds a public label string and its setter.
 */
package com.proj.islamic.prayer.data;

public final class SuraExtra extends Sura {
    public String label;

    public final void setLabel(String label) {
        this.label = label;
    }
}
