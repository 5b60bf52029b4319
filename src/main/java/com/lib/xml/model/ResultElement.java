/*
 * Reads a result element: the integer in its code child and, from a messages child, a
 * MessagesElement built by a nested XmlParseUtil.parse.
 */
package com.lib.xml.model;

import com.lib.error.ApiException;
import com.lib.error.CriticalException;

import org.xmlpull.v1.XmlPullParser;

public final class ResultElement extends XmlElement
{
    /**
     * Stays -1 when no code child is read.
     */
    public int code = -1;
    public MessagesElement messages;

    @Override
    public final void parseElement(XmlPullParser xpp) throws CriticalException, ApiException 
    {
        try 
        {
            if("code".equals(xpp.getName())) 
            {
                String s = XmlParseUtil.readText(xpp);
                // A non-numeric or empty code, such as an empty code element read as an empty
                // string, throws here and is rethrown below as CriticalException.
                code = Integer.parseInt(s);
            } 
            else if("messages".equals(xpp.getName())) 
            {
                messages = new MessagesElement();
                // parse starts on the current messages start tag and returns the same object it
                // was given.
                messages = (MessagesElement) XmlParseUtil.parse(xpp, messages
                        );
            }
            return;
        } 
        catch (NumberFormatException e) 
        {
            throw new CriticalException(e);
        }
    }

    @Override
    public final String getTagName() 
    {
        return "result";
    }
}
