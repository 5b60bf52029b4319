/*
 * Base for parsed elements: getTagName names the element that XmlParseUtil.parse looks for, and
 * parseElement receives each direct child start tag.
 */
package com.lib.xml.model;

import com.lib.error.ApiException;
import com.lib.error.CriticalException;

import org.xmlpull.v1.XmlPullParser;

public abstract class XmlElement 
{
    public abstract String getTagName();
    public abstract void parseElement(XmlPullParser xpp) throws CriticalException, ApiException;
}
