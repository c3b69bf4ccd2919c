/*
 * Holds one RequestManager for the whole app, created when the class loads.
 */
package com.draveno.common.server;

public class RequestFactory {

    private static final RequestManager sRequestManager = new RequestManager();

    public static RequestManager getRequestManager() {
        return sRequestManager;
    }
}
