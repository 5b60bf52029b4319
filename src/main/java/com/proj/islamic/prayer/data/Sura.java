/*
 * Plain holder with public fields that SuraListParser fills. The tests read suraId, suraName,
 * verseCount and suraFileName from parsed server replies.
 */
package com.proj.islamic.prayer.data;

import com.app.httpjson.model.Payload;

/**
 * One sura as the server lists it and the surainfo table stores it.
 */
public class Sura extends Payload {
    public int suraId;
    public String suraName;
    public int verseCount;
    public String suraFileName;
    public String suraFolderPath;
    public String supportedLang;
    public String zipName;
}
