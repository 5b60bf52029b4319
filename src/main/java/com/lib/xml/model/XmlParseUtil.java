package com.lib.xml.model;

import android.util.Log;

import com.lib.error.ApiException;
import com.lib.error.CriticalException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlParseUtil
{
    /**
     * Skips to the first start tag named root.getTagName(), then passes each direct child start
     * tag to root.parseElement. Returns root with the parser on that element's end tag. Parser
     * errors become ApiException and I/O errors become CriticalException.
     */
    public static XmlElement parse(XmlPullParser xpp, XmlElement root) throws CriticalException, ApiException
    {
        String name = root.getTagName();
        try 
        {
            while(xpp != null && !(XmlPullParser.START_TAG == xpp.getEventType() && name.equals(xpp.getName()))) 
            {
                Log.i("xm", " ev:" + xpp.getEventType());
                xpp.next();

            }

            // This is the depth of the root element, so its direct children sit at depth + 1.
            int depth = 0;
            if(xpp != null)
                depth = xpp.getDepth();

            // Ends on the root's end tag, like readText, so the caller's next() moves past it.
            while(xpp != null && depth <= xpp.getDepth()
                    && !(XmlPullParser.END_TAG == xpp.getEventType() && depth == xpp.getDepth())) 
            {
                if(XmlPullParser.START_TAG == xpp.getEventType()) 
                {
                    // The root's own start tag is skipped. Deeper descendants are left to the
                    // child's parseElement.
                    if (depth == xpp.getDepth()) 
                    {
                        xpp.next();
                        continue;
                    } 
                    else if ((depth + 1) == xpp.getDepth()) 
                        root.parseElement(xpp);
                }
                // parseElement leaves the parser on the child's end tag, and this moves past it.
                xpp.next();
            }
        } 
        catch (XmlPullParserException e) 
        {
            throw new ApiException(e);
        }
        catch (IOException e) 
        {
            throw new CriticalException(e);
        }
        return root;
    }

    /**
     * Call on a START_TAG. Returns the element's text, or "" when it has none. Only the last text
     * event is kept, and reading stops at a nested start tag.
     */
    public static String readText(XmlPullParser xpp) throws CriticalException, ApiException
    {
        int depth = 0;
        String text = "";
        String tag = "";
        
        if(xpp != null)
            depth = xpp.getDepth();

        if(xpp != null) 
            tag = xpp.getName();

        try 
        {
            // The text and the end tag of an element report the same depth as its start tag.
            while(xpp != null && depth == xpp.getDepth()) 
            {
                switch(xpp.getEventType())
                {
                    default:
                        xpp.next();
                        break;

                    case XmlPullParser.TEXT:
                        text = xpp.getText();
                        xpp.next();
                        break;

                    case XmlPullParser.END_TAG:
                        if (tag.equals(xpp.getName()))
                            return text;
                        break;
                }
            }
        } 
        catch (XmlPullParserException e) 
        {
            throw new ApiException(e);
        } 
        catch (IOException e) 
        {
            throw new CriticalException(e);
        }
        return text;
    }
}
