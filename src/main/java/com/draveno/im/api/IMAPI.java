/*
 * Wraps three customer-service chat requests as static methods that return Observables. Each
 * method builds a parameter map with MapBuilder and passes it, with a fixed false flag, to the
 * shared request manager. getRandService sends no parameters. setService flattens a message into
 * type, content and one media field. getMessageList asks for messages after a given id.
 */
package com.draveno.im.api;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.draveno.im.bean.ImMessageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class IMAPI {

    /**
     * Service.GetSRand获取客服id
     */
    public static Observable<JSONObject> getRandService() {
        Map<String, Object> map = MapBuilder.factory()
                .build();

        return RequestFactory.getRequestManager()
                .valueGet("Service.GetSRand"
                        , map
                        , JSONObject.class
                        , false
                );
    }
    /**
     * Service.Set上传信息
     */
    public static Observable<JSONObject> setService(ImMessageBean item) {
        // Only type 2 fills img and only type 3 fills video, so a type 2 message with path p sends
        // img=p and video=null; any other type sends both as null.
        int type = item.getType();
        String content = item.getContent();
        String img = null, video=null;
        if (type==2)
            img=item.getPath();
        if (type==3)
            video=item.getPath();
        Map<String, Object> map = MapBuilder.factory()
                .put("type", type)
                .put("content", content)
                .put("img",img)//图片
                .put("video", video)//视频
                .build();

        return RequestFactory.getRequestManager()
                .valueGet("Service.Set"
                        , map
                        , JSONObject.class
                        , false
                );
    }
    /**
     * Service.GetList信息列表
     */
    public static Observable<List<ImMessageBean>> getMessageList(String lastid) {
        // lastid goes into the map unchanged, including when it is null.
        Map<String, Object> map = MapBuilder.factory()
                .put("lastid", lastid)
                .build();

        return RequestFactory.getRequestManager()
                .get("Service.GetList"
                        , map
                        , ImMessageBean.class
                        , false
                );
    }

}
