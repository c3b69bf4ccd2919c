/*
 * Cancels pending requests registered under a tag through the shared request manager.
 */
package com.draveno.im.http;

import com.draveno.common.server.RequestFactory;

public class ImHttpUtil {

    public static void cancel(String tag) {
        RequestFactory.getRequestManager().cancle(tag);
    }
}
