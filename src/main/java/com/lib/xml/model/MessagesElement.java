/*
 * Collects the text of each message child of a messages element, in document order and keeping
 * duplicates; other children are ignored.
 */
package com.lib.xml.model;

import com.lib.error.ApiException;
import com.lib.error.CriticalException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;

public final class MessagesElement extends XmlElement
{
    public List messages;

    public MessagesElement() 
    {
        messages = new CopyOnWriteArrayList();
    }

    @Override
    public final void parseElement(XmlPullParser xpp) throws CriticalException, ApiException 
    {
        String tagName = xpp.getName();
        if("message".equals(tagName)) 
        {
            // readText returns the element's text, or an empty string when it has none, and leaves
            // the parser on the message end tag.
            String msg = XmlParseUtil.readText(xpp);
            messages.add(msg);
        }
    }

    @Override
    public final String getTagName() 
    {
        return "messages";
    }
}
