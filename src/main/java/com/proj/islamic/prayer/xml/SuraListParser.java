/*
 * Collects Sura objects from a "suralist" element. Each "sura" child is handed to a new SuraParser
 * through XmlParseUtil.parse, and the Sura it filled is appended to suras.
 */
package com.proj.islamic.prayer.xml;

import com.lib.error.ApiException;
import com.lib.error.CriticalException;
import com.lib.xml.model.XmlElement;
import com.lib.xml.model.XmlParseUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;

public final class SuraListParser extends XmlElement {
	@Override
	public final String getTagName() {
		return "suralist";
	}
	
	public List suras = new CopyOnWriteArrayList();

	@Override
	public final void parseElement(XmlPullParser parser)
			throws CriticalException, ApiException {
		
		// Child tags other than "sura" are skipped.
		if ("sura".equals(parser.getName())) {
			SuraParser st = new SuraParser();
			XmlParseUtil.parse(parser, st);
			suras.add(st.sura);
		} 
		
	}

}
