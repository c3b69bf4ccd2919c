/*
 * Filled by RequestManager.singleRequest, which emits it only for code 0. info is null when the
 * answer has none.
 */
package com.draveno.common.server.entity;

/**
 * An answer whose info is one object.
 */
public class SingleData<T> {

    private int code;
    private String msg;
    private T info;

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

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {
        this.info = info;
    }
}
