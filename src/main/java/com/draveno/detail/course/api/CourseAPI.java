/*
 * Builds the request map for the user's course list and sends it as "Course.GetMyList" through the
 * shared request manager.
 */
package com.draveno.detail.course.api;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.draveno.common.server.entity.Data;

import java.util.Map;

import io.reactivex.Observable;

public class CourseAPI {

    /**
     * The user's courses by status (0 all, 1 not started, 2 studying, 3 finished), a page of them,
     * matching the keyword when one is given.
     */
    public static Observable<Data<JSONObject>> getMyCourseList(int status, int p, String keyword) {
        Map params = MapBuilder.factory()
                .put("status", status)
                .put("p", p)
                .put("keyword", keyword)
                .build();
        // The raw result stays wrapped in Data<JSONObject>, so callers parse the course list
        // themselves.
        return RequestFactory.getRequestManager().originalRequest("Course.GetMyList", params);
    }
}
