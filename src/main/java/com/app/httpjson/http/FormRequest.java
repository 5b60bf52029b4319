/*
 * POST request whose body is form data, URL-encoded as UTF-8. Subclasses supply only the
 * name/value pairs in fillParams, and this class fixes both the method and the body format.
 */
package com.app.httpjson.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;

import com.app.httpjson.exception.RetryException;

public abstract class FormRequest extends BaseApiRequest {
    public FormRequest(RequestParams requestParams) {
        super(requestParams);
    }

    @Override
    public final HttpEntity getEntity() {
        ArrayList pairs = new ArrayList();
        fillParams(pairs);
        try {
            // The resulting entity keeps its content as a string, so HttpExecutor can read it once
            // for logging and then send it.
            return new UrlEncodedFormEntity(pairs, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The checked encoding error is passed on as a RetryException without being declared,
            // so callers of getEntity can receive it unannounced.
            throw sneakyThrow(new RetryException(e));
        }
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    /**
     * Subclasses append NameValuePair entries, and the order in which they add them is the order
     * in which they are encoded.
     */
    public abstract void fillParams(List pairs);

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
