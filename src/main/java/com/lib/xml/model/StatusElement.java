/*
 * Matches a status element but reads none of its children, so parsing it only moves the parser
 * past the element.
 */
package com.lib.xml.model;

import org.xmlpull.v1.XmlPullParser;

public final class StatusElement extends XmlElement {

    @Override
    public final void parseElement(XmlPullParser xpp) {
        // do nothing
    }

    @Override
    public final String getTagName() {
        return "status";
    }
}
