/*
 * Builds requests through RequestFactory's valueGet, for the config and for a news article, with
 * parameters from MapBuilder. The config call stores each result as a side effect, so the stored
 * copy is refreshed only when someone subscribes.
 */
package com.draveno.common.api;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.bean.ConfigBean;
import com.draveno.common.bean.NewsDetailBean;
import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class CommonAPI {

    /**
     * The app config, kept in CommonAppConfig.
     */
    public static Observable<ConfigBean> getConfig() {
        // doOnNext stores the bean before the subscriber receives it, so CommonAppConfig.getConfig
        // already returns it inside onNext.
        return RequestFactory.getRequestManager()
                .valueGet("Home.GetConfig", MapBuilder.factory().build(), ConfigBean.class, false)
                .doOnNext(new Consumer<ConfigBean>() {
                    @Override
                    public void accept(ConfigBean bean) {
                        CommonAppConfig.setConfig(bean);
                    }
                });
    }

    /**
     * Read with Gson: the bean is a Kotlin data class without a no-argument constructor.
     */
    public static Observable<NewsDetailBean> getNewsDetail(String id) {
        // The reply is parsed as a fastjson JSONObject, turned back into text and then read again
        // with Gson.
        return RequestFactory.getRequestManager()
                .valueGet("News.GetDetail", MapBuilder.factory().put("id", id).build(), JSONObject.class, false)
                .map(json -> new Gson().fromJson(json.toJSONString(), NewsDetailBean.class));
    }
}
