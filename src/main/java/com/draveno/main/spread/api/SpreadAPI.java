/*
 * Sends an agent application to the server's Agents.SetAgents call and emits whether it succeeded.
 */
package com.draveno.main.spread.api;

import com.draveno.common.server.MapBuilder;
import com.draveno.common.server.RequestFactory;
import com.draveno.main.spread.bean.ApplyStoreBean;

import io.reactivex.Observable;

public class SpreadAPI {

    public static Observable<Boolean> setAgentAuth(ApplyStoreBean bean) {
        // Sends only the name, phone, company and business image url. The picked file is not sent,
        // so business.url must already hold the uploaded address.
        return RequestFactory.getRequestManager().commit("Agents.SetAgents", MapBuilder.factory()
                .put("realname", bean.getRealname()).put("tel", bean.getTel()).put("company", bean.getCompanyName())
                .put("business", bean.getBusiness().url).build(), true);
    }
}
