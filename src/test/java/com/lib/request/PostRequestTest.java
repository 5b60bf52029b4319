/*
 * Checks that an ApiRequest sent with POST reaches the content server and that HttpExecutor.fetch
 * parses the XML reply into its sura list.
 */
package com.lib.request;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lib.net.ArgsMap;
import com.lib.xml.model.RootElement;
import com.proj.islamic.prayer.Host;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostRequestTest {

    @Test
    public void postRequestIsSentAndItsReplyParsed() throws Exception {
        // Starts the content server and inline AsyncTask execution that the request needs.
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        // The anonymous request returns null query params, so the POST carries none, and its empty
        // validate accepts any reply, so only transport and parsing are under test.
        ApiRequest post = new ApiRequest(context, new ArgsMap()) {
            @Override
            public String getUrl() {
                return "http://www.sura-files.example/test/sura_list.xml";
            }

            @Override
            public HttpMethod getMethod() {
                return HttpMethod.POST;
            }

            @Override
            public Map getQueryParams(Context queryContext) {
                return null;
            }

            @Override
            public void validate(RootElement response) {
            }
        };
        // The served sura list holds three suras, the same count LibraryTasksTest expects from
        // GET_SURA_LIST.
        assertEquals(3, new HttpExecutor().fetch(context, post).suralist.suras.size());
    }
}
