// Part of the server stand-in: the file store that uploads go to. POST /files/<name> stores the body and
// answers the stored file's URL; GET on that URL gives the file back.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Files implements HttpHandler {

    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if ("POST".equals(exchange.getRequestMethod())) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            String key = "/files/" + (mFiles.size() + 1) + name.substring(Math.max(0, name.lastIndexOf('.')));
            mFiles.put(key, read(exchange.getRequestBody()));
            body = ("http://" + exchange.getRequestHeaders().getFirst("Host") + key).getBytes(StandardCharsets.UTF_8);
        } else {
            body = mFiles.get(path);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
