/*
 * Wraps the two live-class requests that take the same three identifiers. checkLive keeps the
 * response envelope as a JSONObject so the caller can read its code, while enterRoom has the
 * request manager parse the payload into a LiveBean; both build their parameters through params.
 */
package com.draveno.detail.live.api;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.draveno.common.server.entity.Data;
import com.draveno.inside.bean.LiveBean;

import java.util.Map;

import io.reactivex.Observable;

public class LiveAPI {

    /**
     * Whether the user may enter the live class: code 0, or the reason why not.
     */
    public static Observable<Data<JSONObject>> checkLive(String liveuid, String courseid, String lessonid) {
        return RequestFactory.getRequestManager().originalRequest("Live.Check", params(liveuid, courseid, lessonid));
    }

    /**
     * The room of the live class (stream, chat server, replay parameters).
     */
    public static Observable<LiveBean> enterRoom(String liveuid, String courseid, String lessonid) {
        return RequestFactory.getRequestManager().valueGet("Live.Enter", params(liveuid, courseid, lessonid), LiveBean.class, false);
    }

    /**
     * Both requests share this map, so these key names must suit both server actions, and renaming
     * one changes both calls at once.
     */
    private static Map params(String liveuid, String courseid, String lessonid) {
        return MapBuilder.factory()
                .put("liveuid", liveuid)
                .put("courseid", courseid)
                .put("lessonid", lessonid)
                .build();
    }
}
