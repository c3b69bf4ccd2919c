/*
 * Builds the homework requests. Each method puts its arguments in a map and hands the map, with a
 * method name, to the shared request manager. The manager returns an Observable that the caller
 * subscribes to.
 */
package com.draveno.homework.api;

import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.draveno.homework.bean.HomeworkBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class HomeworkAPI {

    /**
     * Returns one HomeworkBean whose content array still needs syncData before either getContent
     * list is filled.
     */
    public static Observable<HomeworkBean> getHomeworkDetail(String id) {
        Map<String, Object> map = MapBuilder.factory().put("id", id).build();
        return RequestFactory.getRequestManager().valueGet("Homework.GetDetail", map, HomeworkBean.class, false);
    }

    public static Observable<Boolean> setHomework(String id, String content) {
        Map<String, Object> map = MapBuilder.factory().put("id", id).put("content", content).build();
        return RequestFactory.getRequestManager().commit("Homework.SetAnswer", map, true);
    }

    /**
     * p is the page number sent as "p", and the reply is parsed into a list of HomeworkBean items.
     */
    public static Observable<List<HomeworkBean>> getMyHomeworkList(int p) {
        Map<String, Object> map = MapBuilder.factory().put("p", p).build();
        return RequestFactory.getRequestManager().get("Homework.GetList", map, HomeworkBean.class, true);
    }
}
