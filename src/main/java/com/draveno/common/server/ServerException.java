/*
 * Carries the answer's code along with its message, so observers can tell the login code 700 from
 * other failures.
 */
package com.draveno.common.server;

/**
 * An answer whose code is not 0.
 */
public class ServerException extends Exception {

    private final int mCode;

    public ServerException(int code, String msg) {
        super(msg);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
