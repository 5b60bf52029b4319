package com.proj.islamic.prayer.data;

import com.app.httpjson.model.Payload;

/**
 * Holder for a file name, folder, languages and title, each null until its setter runs. This class
 * exposes no getter for title.
 */
public final class SuraDetail extends Payload {
    private String fileName;
    private String folder;
    private String languages;
    private String title;

    public SuraDetail() {
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getFolder() {
        return folder;
    }

    public final void setFolder(String folder) {
        this.folder = folder;
    }

    public final String getLanguages() {
        return languages;
    }

    public final void setLanguages(String languages) {
        this.languages = languages;
    }
}
