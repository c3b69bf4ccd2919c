/*
 * Fluent builder of request parameters. build adds the session's uid and token unless the caller
 * put them, then returns the builder's own map rather than a copy.
 */
package com.draveno.common.server;

import com.draveno.common.CommonAppConfig;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, Object> mMap = new HashMap<>();

    public static MapBuilder factory() {
        return new MapBuilder();
    }

    public MapBuilder put(String key, Object value) {
        mMap.put(key, value);
        return this;
    }

    /**
     * The session: uid and token of the logged-in user.
     */
    public MapBuilder addBaseParm() {
        // Keys already set by put take precedence. A null value from CommonAppConfig is still
        // stored, and RequestManager.post later leaves it out of the body.
        if (!mMap.containsKey("uid")) {
            mMap.put("uid", CommonAppConfig.getUid());
        }
        if (!mMap.containsKey("token")) {
            mMap.put("token", CommonAppConfig.getToken());
        }
        return this;
    }

    public Map<String, Object> build() {
        addBaseParm();
        return mMap;
    }
}
