/*
 * GET request for the sura list file on a fixed server path, with no query string. A reply counts
 * only if it holds a suralist element.
 */
package com.lib.request;

import android.content.Context;

import com.lib.error.ApiException;
import com.lib.net.ArgsMap;
import com.lib.xml.model.RootElement;

import java.util.Map;

public final class SuraListRequest extends AbstractGetRequest
{
    public SuraListRequest(Context context, ArgsMap args)
    {
        super(context, args);
    }
    @Override
    public final void validate(RootElement response) throws ApiException
    {
        // Throwing here makes fetch fail even when the transfer and the result code were fine.
        if(response.suralist == null)
                throw new ApiException();
    }
    
    @Override
    public final String getUrl()
    {
        return new StringBuffer().append("http://www.sura-files.example").append("/test/sura_list.xml").toString();
    }
    
    @Override
    public final Map getQueryParams(Context context)
    {
        return super.getQueryParams(context);
    }
}
