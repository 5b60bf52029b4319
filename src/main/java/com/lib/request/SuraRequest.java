/*
 * GET request for one sura's file, whose name is built from the sura_id argument. A reply must
 * hold a suralist element to be accepted.
 */
package com.lib.request;

import android.content.Context;

import com.lib.error.ApiException;
import com.lib.net.ArgsMap;
import com.lib.xml.model.RootElement;

import java.util.Map;

public final class SuraRequest extends AbstractGetRequest
{
    private String suraId = null;
    
    public SuraRequest(Context context, ArgsMap args)
    {
        super(context, args);
        // The id is read from the arguments once, at construction.
        suraId = (String)args.get("sura_id");
    }
    
    @Override
    public final void validate(RootElement response) throws ApiException
    {
        if(response.suralist == null)
                throw new ApiException();
    }
    
    @Override
    public final String getUrl()
    {
        // For sura_id 7, the URL ends in /sura_7.xml.
        return new StringBuffer().append("http://www.sura-files.example").append("/sura_" + suraId + ".xml").toString();
    }
    
    @Override
    public final Map getQueryParams(Context context)
    {
        return super.getQueryParams(context);
    }
}
