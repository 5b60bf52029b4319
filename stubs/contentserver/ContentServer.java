package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's content servers (www.appdata.example, www.sura-host.example,
 * www.sura-audio.example, www.sura-files.example): answers GET and POST with the file at the
 * request path under a content folder, and 404 when there is none. The hosts file beside this
 * folder points those names at 127.0.0.1.
 */
public final class ContentServer {
    private final HttpServer server;

    private ContentServer(File root, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, root));
        server.start();
    }

    public static ContentServer start(File root) throws IOException {
        return new ContentServer(root, 80);
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, File root) throws IOException {
        exchange.getRequestBody().readAllBytes();
        File file = new File(root, exchange.getRequestURI().getPath());
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath());
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
