/*
 * Top-level element that hands each direct child named result, status or suralist to a new element
 * of the matching type through XmlParseUtil.parse. The result is stored in a public field. Every
 * tag name is logged, unknown tags are skipped, and a repeated tag replaces the earlier value.
 */
package com.lib.xml.model;

import android.util.Log;

import com.lib.error.ApiException;
import com.lib.error.CriticalException;
import com.proj.islamic.prayer.xml.SuraListParser;

import org.xmlpull.v1.XmlPullParser;

public final class RootElement extends XmlElement {
    public ResultElement result;
    public StatusElement status;
    public SuraListParser suralist;

    @Override
    public final void parseElement(XmlPullParser xpp) throws CriticalException, ApiException {
        String tagName = xpp.getName();

        Log.i("xm", "tagName" + " = " + tagName);

        if("result".equals(tagName)) 
        {
            result  = new ResultElement();
            result = (ResultElement) XmlParseUtil.parse(xpp, result);
        } 
        else if("status".equals(tagName)) 
        {
            status = (StatusElement) XmlParseUtil.parse(xpp, new StatusElement());
        } 
        else if("suralist".equals(tagName)) 
        {
            suralist = new SuraListParser();
            suralist = (SuraListParser) XmlParseUtil.parse(xpp, suralist);
        }
    }

    @Override
    public final String getTagName() {
        return "root";
    }
}
