/*
 * Builds an outgoing broadcast by chaining param calls, then wraps the collected fields as the
 * single object of a msg array.
 */
package com.draveno.im.bean;

import com.draveno.common.bean.UserBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An outgoing socket broadcast, in the form SocketInfo reads: {"msg":[{...}]}.
 */
public class SocketSendBean {

    /**
     * Insertion order is kept; putting the same key twice replaces its value but leaves it in its
     * first position.
     */
    private final Map<String, Object> mMsg = new LinkedHashMap<>();

    public SocketSendBean param(String key, Object value) {
        mMsg.put(key, value);
        return this;
    }

    /**
     * Adds the user's id, nickname and avatar under uid, uname and avatar.
     */
    public SocketSendBean param(UserBean user) {
        return param("uid", user.getId()).param("uname", user.getUserNicename()).param("avatar", user.getAvatar());
    }

    public JSONObject create() {
        // Returns an org.json object, not a fastjson one.
        return new JSONObject(Collections.singletonMap("msg", new JSONArray(Collections.singletonList(new JSONObject(mMsg)))));
    }
}
