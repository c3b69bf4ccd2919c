/*
 * Mutable holder of a whole answer, filled by RequestManager.originalRequest with code, message
 * and info list. That path does not check the code.
 */
package com.draveno.common.server.entity;

import java.util.List;

/**
 * The server's answer: code 0 is success, msg a message, info a list of results.
 */
public class Data<T> {

    private int code;
    private String msg;
    private List<T> info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getInfo() {
        return info;
    }

    public void setInfo(List<T> info) {
        this.info = info;
    }

    /**
     * Returns the first result, or null when info is null or empty, so callers need no size check.
     */
    public T getInfo_0() {
        return info == null || info.isEmpty() ? null : info.get(0);
    }
}
