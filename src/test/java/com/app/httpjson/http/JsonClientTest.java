/*
 * Tests HttpExecutor's JSON path against a local HttpServer: each test sets the status and body
 * the handler will answer with, then posts a DbVersionRequest. A good reply holds a section named
 * by the request's URL key, with a response_status and a data array. The tests map each way the
 * exchange can fail to its own exception type. They also check that a body sent with a passcode is
 * accepted as hex-encoded AES ciphertext.
 */
package com.app.httpjson.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.app.httpjson.exception.DataException;
import com.app.httpjson.exception.NetworkException;
import com.app.httpjson.exception.ParseException;
import com.app.httpjson.exception.ResponseException;
import com.app.httpjson.exception.StatusException;
import com.proj.islamic.prayer.data.DbVersion;
import com.proj.islamic.prayer.network2.DbVersionRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonClientTest {

    /**
     * Read by the handler when a request arrives, so post sets status and body before it sends.
     */
    private HttpServer server;
    private int status;
    private String body;
    /**
     * Anonymous RequestParams whose getUrl names the JSON section to pick. The same instance
     * serves every request in a test, so the passcode put into it in one test affects only that
     * test's requests.
     */
    private final RequestParams params = new RequestParams() {
        @Override
        public String getUrl() {
            return "tb_db_version";
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and post reads that port back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] bytes = body.getBytes("UTF-8");
            // A length of -1 tells HttpServer there is no response body, which the empty-body case
            // relies on; any other body is sent with its exact byte length.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ArrayList post(int answerStatus, String answerBody) throws Exception {
        status = answerStatus;
        body = answerBody;
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/version";
        // Returns the parsed section items as a raw ArrayList.
        return new HttpExecutor().execute(new DbVersionRequest(params, url));
    }

    private static String section(String responseStatus) {
        // Builds a one-item reply in which only the inner response_status varies, so the tests can
        // vary the HTTP status and the server's own status separately.
        return "{\"tb_db_version\":{\"response_status\":\"" + responseStatus + "\",\"count\":1,\n\"data\":[{\"db_version\":\"7\"}]}}";
    }

    @Test
    public void successReturnsTheSectionItems() throws Exception {
        ArrayList items = post(200, section("200"));
        assertEquals(1, items.size());
        assertEquals("7", ((DbVersion) items.get(0)).version);
    }

    @Test
    public void errorKinds() throws Exception {
        // HTTP 500 with a valid body, an empty 200 body, a non-JSON body, JSON without the
        // expected section, and a section whose response_status is 500 each give their own
        // exception type.
        assertThrows(ResponseException.class, () -> post(500, section("200")));
        assertThrows(ResponseException.class, () -> post(200, ""));
        assertThrows(ParseException.class, () -> post(200, "<root/>"));
        assertThrows(DataException.class, () -> post(200, "{\"tb_other\":{}}"));
        assertThrows(StatusException.class, () -> post(200, section("500")));
    }

    @Test
    public void connectionFailureIsNetworkException() {
        // Stopping the server first makes the connection fail. The second case uses a URL
        // containing a character that is illegal in a URI, and it also has to surface as
        // NetworkException.
        server.stop(0);
        assertThrows(NetworkException.class, () -> post(200, section("200")));
        assertThrows(NetworkException.class, () -> new HttpExecutor().execute(new DbVersionRequest(params, "http://127.0.0.1/version^1")));
    }

    @Test
    public void passcodeBodyIsDecryptedHex() throws Exception {
        // A passcode in the shared params makes the client treat the reply body as encrypted hex.
        params.put("passcode", "abcde");
        String json = section("200");
        // NoPadding needs the plaintext to be a whole number of 16-byte AES blocks, so spaces are
        // appended. A length of 70 gets 16 - 70 % 16 = 10 spaces to reach 80, and a length already
        // divisible by 16 gets a full extra block of 16.
        json += " ".repeat(16 - json.length() % 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789aabcde".getBytes(), "AES"),
                new IvParameterSpec("fedcba9876543210".getBytes()));
        StringBuilder hex = new StringBuilder();
        // Each ciphertext byte becomes two lowercase hex digits, which is the body the client must
        // turn back into JSON.
        for (byte b : cipher.doFinal(json.getBytes())) {
            hex.append(String.format("%02x", b));
        }
        ArrayList items = post(200, hex.toString());
        assertEquals("7", ((DbVersion) items.get(0)).version);
    }
}
