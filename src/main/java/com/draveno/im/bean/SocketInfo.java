/*
 * Reads one incoming socket broadcast: a msg list of JSON objects, of which getMsgData returns the
 * first.
 */
package com.draveno.im.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * One socket broadcast: {"msg":[{...}]}.
 */
public class SocketInfo {

    private List<JSONObject> msg;

    public List<JSONObject> getMsg() {
        return msg;
    }

    public void setMsg(List<JSONObject> msg) {
        this.msg = msg;
    }

    /**
     * A null msg throws NullPointerException, and an empty one throws IndexOutOfBoundsException.
     */
    public JSONObject getMsgData() {
        return msg.get(0);
    }
}
