// Part of the server stand-in: app config and grades.
package server;

import com.alibaba.fastjson.JSONObject;

public class HomeServices {

    static void register(StubServer server) {
        server.register("Home.GetConfig", (p, store) -> StubServer.ok(store.object("config")));
        server.register("Grade.GetDefault", (p, store) -> {
            for (Object row : store.table("grades")) {
                if (((JSONObject) row).getIntValue("isdefault") == 1) {
                    return StubServer.ok(row);
                }
            }
            return StubServer.fail(1001, "没有默认年级");
        });
    }
}
