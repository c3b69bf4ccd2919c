package com.draveno.detail.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.server.ServerException;
import com.draveno.common.server.entity.Data;
import com.draveno.inside.bean.CourseBean;
import com.draveno.inside.bean.PackgeBean;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

public class DetailApiTest extends AppTestBase {

    @Test
    public void detailRequestsReachServerAndParse() throws Exception {
        login("7");
        CourseBean course = await(DetailApi.getProjectDetail("1", CourseBean.class));
        assertEquals(1, course.getProjectType());
        assertEquals("王老师", course.getLecturerNickName());
        assertEquals("2课时", course.getLesson());
        JSONObject raw = await(DetailApi.getProjectDetail("3"));
        assertNull(raw.get("pass"));
        assertEquals(0, raw.getIntValue("isbuy"));
        PackgeBean packge = await(DetailApi.getPackgeDeatail("21"));
        assertEquals(2, packge.getLectureList().size());
        assertEquals("一建全科套餐", await(DetailApi.getPackgeDeatail2("21")).getString("title"));

        assertTrue(await(DetailApi.addComment("1", 4.5f, "讲得清楚")));
        Data<JSONObject> comments = await(DetailApi.getEvaluateList("1", 1));
        assertEquals("讲得清楚", comments.getInfo_0().getString("content"));
        assertEquals("密码错误", ((ServerException) awaitError(DetailApi.checkPass("3", "0000"))).getMessage());
        assertTrue(await(DetailApi.checkPass("3", "8888")));
        assertEquals(1, ((List<?>) await(DetailApi.getLessonList("1"))).size());
        assertEquals(2, ((List<?>) await(DetailApi.getPayList())).size());
        Data<JSONObject> order = await(DetailApi.getPayMessage("1", null, 1, "3", "0", null, 0, null, null));
        assertEquals(0, order.getInfo_0().getIntValue("status"));
        assertEquals(199f, order.getInfo_0().getFloatValue("money"), 0);
        assertEquals(1, await(DetailApi.getListVideoquestionList("1", "111")).getInfo().size());

        assertTrue(await(DetailApi.setStudyLength("1", 30)));
        assertTrue(await(DetailApi.setVideoProgress("1", "111", 12)));
        assertEquals(30, server.getStore().find("studylengths", "uid", "7").getIntValue("times"));
        assertEquals("o1", await(DetailApi.startStudy("o1", 1, "5", "0")).getString("orderno"));
        assertTrue(await(DetailApi.updateStudy("o1")));
    }

    @Test
    public void vipOnlyAndPaidItemsStayLocked() throws Exception {
        login("8");
        assertEquals(0, await(DetailApi.checkVipCourse(0, "1")).getCode());
        CourseBean vipCourse = await(DetailApi.getProjectDetail("2", CourseBean.class));
        assertEquals(1005, await(DetailApi.checkVipCourse(vipCourse)).getCode());
        assertEquals(1006, await(DetailApi.checkVipCourse(0, "3")).getCode());
        PackgeBean packge = await(DetailApi.getPackgeDeatail("21"));
        assertEquals(1006, await(DetailApi.checkVipCourse(packge)).getCode());
        await(DetailApi.getPayMessage("1", null, 1, "3", "0", null, 0, null, null));
        assertEquals(1006, await(DetailApi.checkVipCourse(0, "3")).getCode());
        CommonAppConfig.setLoginInfo("8", "stale", true);
        assertEquals("请先登录", awaitError(DetailApi.setStudyLength("1", 30)).getMessage());
    }

    private void login(String uid) {
        JSONObject user = new JSONObject();
        user.put("id", uid);
        user.put("token", "token" + uid);
        user.put("user_nicename", "学员" + uid);
        server.getStore().insert("users", user);
        CommonAppConfig.setLoginInfo(uid, "token" + uid, true);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Observable<T> observable) throws Exception {
        Object result = awaitAny(observable);
        if (result instanceof Throwable) {
            throw new AssertionError(result);
        }
        return (T) result;
    }

    private static Throwable awaitError(Observable<?> observable) throws Exception {
        return (Throwable) awaitAny(observable);
    }

    private static Object awaitAny(Observable<?> observable) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        waitUntil(() -> result.get() != null);
        return result.get();
    }
}
