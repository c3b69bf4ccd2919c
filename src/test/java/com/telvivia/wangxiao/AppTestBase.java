/*
 * Base for these Robolectric tests. Before each test it starts a StubServer on a free port and
 * points the app at it through system properties. After each test it drains pending work and stops
 * the server. login puts a user both in the server's store and in the app's config. waitUntil is
 * the polling loop every test uses for answers that arrive on other threads.
 */
package com.telvivia.wangxiao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.bean.UserBean;
import com.draveno.detail.auth.business.GetFaceId;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Starts the server stand-in on a free port, points the app (and its WeBank addresses) at it, and waits
 * for answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back with getPort.
        server = StubServer.start(0);
        // The app's base address ends with a slash, while the face-id address set next does not.
        System.setProperty(CommonAppConfig.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        System.setProperty(GetFaceId.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() throws InterruptedException {
        // Lets answers still on their way arrive within this test, then runs what is still posted,
        // e.g. ButterKnife's re-enabling of clicks, which is static.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * A user of the stand-in (one of its seed data, or a new one), logged in.
     */
    protected void login(String uid) {
        // A seed user is reused as it is. Otherwise one is inserted with a nickname built from the
        // uid, e.g. uid "7" gives "学员7".
        JSONObject user = server.getStore().find("users", "id", uid);
        if (user == null) {
            user = new JSONObject();
            user.put("id", uid);
            user.put("user_nicename", "学员" + uid);
            server.getStore().insert("users", user);
        }
        // The same token, e.g. "token1" for uid 1, is written to the store's user and to the app's
        // login info.
        user.put("token", "token" + uid);
        CommonAppConfig.setLoginInfo(uid, "token" + uid, true);
        CommonAppConfig.setUserBean(user.toJavaObject(UserBean.class));
    }

    /**
     * Each round runs the main looper, then tests the condition, then fails with "timed out" once
     * 10 s have passed, sleeping 20 ms between rounds. The condition is always checked after an
     * idle, including in the final round.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
