package com.draveno.common.api;

import com.draveno.common.CommonAppConfig;
import com.draveno.common.bean.ConfigBean;
import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class CommonAPI {

    /**
     * The app config, kept in CommonAppConfig.
     */
    public static Observable<ConfigBean> getConfig() {
        return RequestFactory.getRequestManager()
                .valueGet("Home.GetConfig", MapBuilder.factory().build(), ConfigBean.class, false)
                .doOnNext(new Consumer<ConfigBean>() {
                    @Override
                    public void accept(ConfigBean bean) {
                        CommonAppConfig.setConfig(bean);
                    }
                });
    }
}
