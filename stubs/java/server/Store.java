// Part of the server stand-in: the seed data (stubs/seed.json) and what requests stored, in memory.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public class Store {

    public static final String SEED_PROPERTY = "stub.seed";
    private final JSONObject mData;
    private int mNextId = 1000;

    public Store(JSONObject data) {
        mData = data;
    }

    public static Store load() throws IOException {
        String path = System.getProperty(SEED_PROPERTY, "stubs/seed.json");
        return new Store(JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
    }

    public JSONObject object(String name) {
        JSONObject object = mData.getJSONObject(name);
        if (object == null) {
            object = new JSONObject();
            mData.put(name, object);
        }
        return object;
    }

    public JSONArray table(String name) {
        JSONArray table = mData.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            mData.put(name, table);
        }
        return table;
    }

    public JSONObject find(String table, String key, Object value) {
        for (Object row : table(table)) {
            JSONObject object = (JSONObject) row;
            if (String.valueOf(value).equals(object.getString(key))) {
                return object;
            }
        }
        return null;
    }

    public JSONObject insert(String table, JSONObject row) {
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
