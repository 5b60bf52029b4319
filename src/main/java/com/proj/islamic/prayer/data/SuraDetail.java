package com.proj.islamic.prayer.data;

import com.app.httpjson.model.Payload;

/**
 * One verse row: its title, Bangla and English text and verse image path, each null until its
 * setter runs. This class exposes no getter for title.
 */
public final class SuraDetail extends Payload {
    private String englishText;
    private String banglaText;
    private String imagePath;
    private String title;

    public SuraDetail() {
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getEnglishText() {
        return englishText;
    }

    public final void setEnglishText(String englishText) {
        this.englishText = englishText;
    }

    public final String getBanglaText() {
        return banglaText;
    }

    public final void setBanglaText(String banglaText) {
        this.banglaText = banglaText;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
