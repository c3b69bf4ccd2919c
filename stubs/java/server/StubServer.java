// Stand-in for the school's server: answers the app's service requests over HTTP on 127.0.0.1,
// from the seed data in stubs/data and what earlier requests stored. Run alone with: java server.StubServer [port]
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    public interface Service {
        JSONObject handle(Map<String, String> p, Store store) throws Exception;
    }

    private final Map<String, Service> mServices = new HashMap<>();
    private final Store mStore;
    private final List<Runnable> mStops = new ArrayList<>();
    private HttpServer mHttpServer;

    public StubServer(Store store) {
        mStore = store;
        HomeServices.register(this);
        ImServices.register(this);
        DetailServices.register(this);
        AuthServices.register(this);
        MainServices.register(this);
        CourseServices.register(this);
        QuestionServices.register(this);
        UserCenterServices.register(this);
        ExamServices.register(this);
        HomeworkServices.register(this);
    }

    public void register(String service, Service handler) {
        mServices.put(service, handler);
    }

    public void onStop(Runnable stop) {
        mStops.add(stop);
    }

    public Store getStore() {
        return mStore;
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(Store.load());
        server.mHttpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.mHttpServer.createContext("/", server::serve);
        server.mHttpServer.createContext("/files/", new Files());
        server.mHttpServer.start();
        return server;
    }

    public int getPort() {
        return mHttpServer.getAddress().getPort();
    }

    public void stop() {
        mHttpServer.stop(0);
        for (Runnable stop : mStops) {
            stop.run();
        }
    }

    public static JSONObject ok(Object info) {
        return reply(0, "", info);
    }

    public static JSONObject ok(String msg, Object info) {
        return reply(0, msg, info);
    }

    public static JSONObject fail(int code, String msg) {
        return reply(code, msg, new JSONArray());
    }

    /**
     * An answer whose info is one object rather than a list.
     */
    public static JSONObject single(Object info) {
        JSONObject json = reply(0, "", null);
        json.put("info", info);
        return json;
    }

    private static JSONObject reply(int code, String msg, Object info) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        json.put("info", info instanceof List ? info : list(info));
        return json;
    }

    public static JSONArray list(Object... items) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            if (item != null) {
                array.add(item);
            }
        }
        return array;
    }

    JSONObject answer(String service, Map<String, String> params) {
        Service handler = mServices.get(service);
        if (handler == null) {
            return fail(404, "unknown service " + service);
        }
        try {
            synchronized (mStore) {
                return handler.handle(params, mStore);
            }
        } catch (Exception e) {
            return fail(500, String.valueOf(e));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String request = read(exchange.getRequestBody());
        if (request.startsWith("{")) {
            // A JSON request (the WeBank identity service's) names its service by the path.
            JSON.parseObject(request).forEach((key, value) -> params.put(key, value == null ? null : String.valueOf(value)));
            params.putIfAbsent("service", exchange.getRequestURI().getPath());
        } else {
            parse(request, params);
        }
        byte[] body = JSON.toJSONString(answer(params.get("service"), params)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            params.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }
}
