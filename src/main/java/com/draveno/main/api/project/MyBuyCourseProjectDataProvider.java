/*
 * Serializable, so it can be stored with other serializable state. getData forwards the page to
 * CourseAPI.getMyCourseList with fixed other arguments.
 */
package com.draveno.main.api.project;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.entity.Data;
import com.draveno.detail.course.api.CourseAPI;

import java.io.Serializable;

import io.reactivex.Observable;

/**
 * The pages of the courses the user has bought (all study states).
 */
public class MyBuyCourseProjectDataProvider implements Serializable {

    public Observable<Data<JSONObject>> getData(int p) {
        return CourseAPI.getMyCourseList(0, p, "");
    }
}
