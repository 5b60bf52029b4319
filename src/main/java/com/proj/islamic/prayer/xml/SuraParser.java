/*
 * Fills one Sura from the children of a "sura" element. It matches each child's tag name and
 * copies that child's text into the matching Sura field.
 */
package com.proj.islamic.prayer.xml;

import com.lib.error.ApiException;
import com.lib.error.CriticalException;
import com.lib.xml.model.XmlElement;
import com.lib.xml.model.XmlParseUtil;
import com.proj.islamic.prayer.data.Sura;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public final class SuraParser extends XmlElement {

	@Override
	public final String getTagName() {
		return "sura";
	}

	/**
	 * This field is package-private so SuraListParser can read the result once parsing ends. Each
	 * SuraParser starts with a new Sura.
	 */
	Sura sura = new Sura();
	
	public ArrayList entries = new ArrayList();

	@Override
	public final void parseElement(XmlPullParser parser)
			throws CriticalException, ApiException {
		
		if ("sura_id".equals(parser.getName())) {
			// Integer.parseInt throws NumberFormatException if the text is not a decimal integer.
			// The same holds for sura_varse_count.
			sura.suraId = Integer.parseInt(XmlParseUtil.readText(parser));
		} else if ("sura_name".equals(parser.getName())) {
			sura.suraName = (XmlParseUtil.readText(parser));
		} else if ("sura_varse_count".equals(parser.getName())) {
			sura.verseCount = Integer.parseInt(XmlParseUtil.readText(parser));
		} else if ("varse_file_name".equals(parser.getName())) {
			sura.suraFileName = (XmlParseUtil.readText(parser));
		} else if ("folder_path".equals(parser.getName())) {
			sura.suraFolderPath = (XmlParseUtil.readText(parser));
		}
		
	}

}
