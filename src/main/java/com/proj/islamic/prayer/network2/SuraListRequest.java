/*
 * Builds a form request for the sura list. The URL keeps spaces encoded as %20, params become
 * name-value pairs and a response with null text is rejected. Each item of the items array becomes
 * a Sura filled from seven string fields, two of them parsed as integers.
 */
package com.proj.islamic.prayer.network2;

import android.util.Log;

import com.app.httpjson.exception.DataException;
import com.app.httpjson.exception.ResponseException;
import com.app.httpjson.http.FormRequest;
import com.app.httpjson.http.RequestParams;
import com.proj.islamic.prayer.model.ApiResponse;
import com.proj.islamic.prayer.data.Sura;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SuraListRequest extends FormRequest {
    String baseUrl = null;


    public SuraListRequest(RequestParams requestParams, String url) {
        super(requestParams);
        // Only spaces are escaped, and other characters stay as given; a null url throws
        // NullPointerException.
        baseUrl = url.replace(" ", "%20");
    }

    @Override
    public final void fillParams(List list) {
        // Pairs follow the map's key iteration order, and a null value makes toString throw
        // NullPointerException.
        Iterator it = params.keySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            String key = (String) it.next();
            String value = params.get(key).toString();
            list.add(new BasicNameValuePair(key, value));
        }
    }

    @Override
    public final ArrayList parseItems(ApiResponse apiResponse) throws DataException {
        ArrayList payloads = new ArrayList();
        JSONArray items = apiResponse.items;
        Log.d("json array from server", items.toString());
        // An item that is not a JSON object, or lacks a key, fails the whole list as DataException.
        JSONObject[] objects = new JSONObject[items.length()];
        try {
            for (int i = 0; i < items.length(); i++) {
                // Every item is converted first, so a non-object anywhere fails before any Sura is
                // built.
                objects[i] = items.getJSONObject(i);
            }
            for (JSONObject object : objects) {
                Sura sura = new Sura();
                // sura_id and ayath_count are read as strings and parsed as ints. Text that is not
                // an integer throws NumberFormatException, which the JSONException handler does
                // not catch, so it leaves the method unwrapped.
                sura.suraId = Integer.parseInt(object.getString("sura_id"));
                sura.verseCount = Integer.parseInt(object.getString("ayath_count"));
                sura.suraFolderPath = object.getString("root_folder_path");
                sura.suraFileName = object.getString("varse_file_name");
                sura.supportedLang = object.getString("suported_lang");
                sura.suraName = object.getString("sura_name");
                sura.zipName = object.getString("zip_name");
                payloads.add(sura);
            }
        } catch (
                JSONException e
                ) {
            e.printStackTrace();
            // Callers see only DataException, with the JSONException as its cause.
            throw new DataException(e);
        }
        Log.d("Array after getting from srever", payloads.toString());
        return payloads;
    }

    @Override
    public final String getUrl() {
        return baseUrl;
    }

    @Override
    public final void handleResponse(ApiResponse apiResponse)
            throws ResponseException {
        // Only a null body is rejected, so empty text passes this check.
        if (apiResponse.text == null) {
            throw new ResponseException("json not ok");
        }
    }
}
