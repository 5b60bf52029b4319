/*
 * Keeps the selected UI language in a static field shared by the whole process, and loads the
 * Bangla font from the app assets.
 */
package com.proj.islamic.prayer.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Singleton to manage UI language selection and typefaces.
 */
public final class LanguageSettings {
    private static LanguageSettings instance = null;
    /**
     * Because this field is static, setLanguage changes what every caller sees, with or without
     * getInstance; it defaults to "english".
     */
    private static String language = "english";
    private ArrayList languages = new ArrayList();

    private LanguageSettings() {}

    public static synchronized LanguageSettings getInstance() {
        if (instance == null) {
            instance = new LanguageSettings();
        }
        return instance;
    }

    /**
     * Rebuilds the same list object on each call and returns it, so a list returned earlier
     * changes too; if the language is "arabic" it appears twice.
     */
    public final ArrayList getLanguageOptions() {
        languages.clear();
        languages.add("arabic");
        languages.add(language);
        return languages;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String lang) {
        language = lang;
    }

    /**
     * Load the Bangla typeface bundled in the assets.
     */
    public static Typeface loadTypeface(Context context) {
        AssetManager am = context.getAssets();
        return Typeface.createFromAsset(am, "fonts/bangla.ttf");
    }
}
