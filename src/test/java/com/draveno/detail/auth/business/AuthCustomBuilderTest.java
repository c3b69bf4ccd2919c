/*
 * Runs AuthCustomBuilder from a real activity: started before login is called, its listener
 * reports false. After login as user 11 it reports true, the server's faceorders row for its order
 * number has status 1, and the static cacheOrderNo holds that number.
 */
package com.draveno.detail.auth.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draveno.main.view.activity.GroupWorkDetailActivity;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

public class AuthCustomBuilderTest extends AppTestBase {

    @Test
    public void faceCheckPassesForIssuedOrderOnly() throws Exception {
        GroupWorkDetailActivity activity = Robolectric.buildActivity(GroupWorkDetailActivity.class).setup().get();
        AtomicReference<Boolean> result = new AtomicReference<>();
        AuthCustomBuilder builder = new AuthCustomBuilder(activity);
        builder.setEventListner(result::set);
        builder.startAuth();
        waitUntil(() -> result.get() != null);
        assertFalse(result.get());

        login("11");
        // The result is reset so the wait below waits for the second run instead of returning on
        // the earlier false.
        result.set(null);
        builder.startAuth();
        waitUntil(() -> result.get() != null);
        assertTrue(result.get());
        assertEquals(1, server.getStore().find("faceorders", "orderno", builder.getOrderno()).getIntValue("status"));
        assertEquals(builder.getOrderno(), AuthCustomBuilder.cacheOrderNo);
    }
}
