/*
 * Builds a form request for a database version check. The constructor stores the URL with spaces
 * written as %20, and fillParams turns every params entry into a name-value pair. handleResponse
 * rejects a response whose text is null, and parseItems turns each object of the items array into
 * a DbVersion holding its db_version string.
 */
package com.proj.islamic.prayer.network2;

import android.util.Log;

import com.app.httpjson.exception.DataException;
import com.app.httpjson.exception.ResponseException;
import com.app.httpjson.http.FormRequest;
import com.app.httpjson.http.RequestParams;
import com.proj.islamic.prayer.model.ApiResponse;
import com.proj.islamic.prayer.data.DbVersion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DbVersionRequest extends FormRequest {
    String baseUrl = null;


    public DbVersionRequest(RequestParams requestParams, String url) {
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
        // An item that is not a JSON object, or lacks db_version, fails the whole list as
        // DataException.
        JSONObject[] objects = new JSONObject[items.length()];
        try {
            // Every item is converted first, so a non-object anywhere fails before any DbVersion
            // is made.
            for (int i = 0; i < items.length(); i++) {
                objects[i] = items.getJSONObject(i);
            }
            for (JSONObject object : objects) {
                DbVersion dbVersion = new DbVersion();
                dbVersion.version = object.getString("db_version");
                payloads.add(dbVersion);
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
        if (apiResponse.text == null) {
            throw new ResponseException("json not ok");
        }
    }
}
