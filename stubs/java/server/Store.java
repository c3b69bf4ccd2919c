// Part of the server stand-in: the seed data (the JSON files of stubs/data, one per area; tables that several
// files name are joined) and what requests stored, in memory.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class Store {

    public static final String DATA_PROPERTY = "stub.data";
    private final JSONObject mData;
    private int mNextId = 1000;

    public Store(JSONObject data) {
        mData = data;
    }

    public static Store load() throws IOException {
        JSONObject data = new JSONObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(System.getProperty(DATA_PROPERTY, "stubs/data")), "*.json")) {
            for (Path file : files) {
                JSONObject part = JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                for (String key : part.keySet()) {
                    Object table = data.get(key);
                    if (table instanceof JSONArray) {
                        ((JSONArray) table).addAll(part.getJSONArray(key));
                    } else {
                        data.put(key, part.get(key));
                    }
                }
            }
        }
        return new Store(data);
    }

    public synchronized JSONObject object(String name) {
        JSONObject object = mData.getJSONObject(name);
        if (object == null) {
            object = new JSONObject();
            mData.put(name, object);
        }
        return object;
    }

    public synchronized JSONArray table(String name) {
        JSONArray table = mData.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            mData.put(name, table);
        }
        return table;
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        for (Object row : table(table)) {
            JSONObject object = (JSONObject) row;
            if (String.valueOf(value).equals(object.getString(key))) {
                return object;
            }
        }
        return null;
    }

    public synchronized JSONObject insert(String table, JSONObject row) {
        if (!row.containsKey("id")) {
            row.put("id", String.valueOf(mNextId++));
        }
        table(table).add(row);
        return row;
    }

    /**
     * The user whose uid and token the request carries, or null.
     */
    public JSONObject user(Map<String, String> p) {
        JSONObject user = find("users", "id", p.get("uid"));
        return user != null && user.getString("token") != null && user.getString("token").equals(p.get("token")) ? user : null;
    }
}
