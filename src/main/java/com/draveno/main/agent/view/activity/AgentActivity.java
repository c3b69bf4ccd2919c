/*
 * Shows either an agent application form or the application's result inside one container, chosen
 * by the status fetched from AuthAPI.getAgents. Status -1 shows the form; any other value shows
 * the result proxy, which receives the fetched JSON and the status. The two view proxies replace
 * each other: showing one removes the other and clears its field, so the next switch builds it
 * anew. Submitting the form switches to the result view with status 0, and the result view's reply
 * goes back to the form.
 */
package com.draveno.main.agent.view.activity;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.activity.BaseActivity;
import com.draveno.common.server.observer.DefaultObserver;
import com.draveno.detail.auth.api.AuthAPI;
import com.draveno.main.R;
import com.draveno.main.agent.view.proxy.AgentResultProxy;
import com.draveno.main.agent.view.proxy.AgentingProxy;

public class AgentActivity extends BaseActivity {

    /**
     * These are values of the "status" field. Only NO_AGENT is compared directly; every other
     * value goes to the result view.
     */
    public static final int NO_AGENT = -1;
    public static final int AGENTED = 0;
    public static final int AGENT_SUCC = 1;
    public static final int AGENT_FAILED = 2;

    private AgentResultProxy mAgentResultProxy;
    private AgentingProxy mAgentingProxy;
    private ViewGroup mContainer;
    private JSONObject mData;

    @Override
    public void init() {
        setTabTitle("申请代理商");
        mContainer = findViewById(R.id.container);
        getAuth();
    }

    private void getAuth() {
        // bindToLifecycle ties the request to this activity's lifecycle, and only onNext is
        // overridden here.
        AuthAPI.getAgents().compose(bindToLifecycle()).subscribe(new DefaultObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                mData = jsonObject;
                // fastjson's getIntValue gives 0 when the key is absent, which selects the result
                // view with AGENTED.
                int status = mData.getIntValue("status");
                checkStatus(status);
            }
        });
    }

    private void checkStatus(int status) {
        if (status == NO_AGENT) {
            initInputView();
        } else {
            initAgentResult(status);
        }
    }

    private void initAgentResult(int status) {
        removeInputView();
        // The proxy is added to the container only once; later calls reuse it and just push new
        // data and a new status.
        if (mAgentResultProxy == null) {
            mAgentResultProxy = new AgentResultProxy() {
                @Override
                public void reply() {
                    // Going back to the form removes this proxy and nulls the field, so a later
                    // result is shown by a fresh proxy.
                    checkStatus(NO_AGENT);
                }
            };
            getViewProxyMannger().addViewProxy(mContainer, mAgentResultProxy, mAgentResultProxy.getDefaultTag());
        }
        // mData is the response from getAuth. It is not fetched again after applySucc, so the
        // result view gets that same JSON with status AGENTED.
        mAgentResultProxy.setData(mData);
        mAgentResultProxy.setStatus(status);
    }

    private void removeInputView() {
        if (mAgentingProxy != null) {
            getViewProxyMannger().removeViewProxy(mAgentingProxy);
            // Nulling the field is what makes the next initInputView build and add a new proxy
            // instead of reusing one that was removed.
            mAgentingProxy = null;
        }
    }

    private void removeResultView() {
        if (mAgentResultProxy != null) {
            getViewProxyMannger().removeViewProxy(mAgentResultProxy);
            mAgentResultProxy = null;
        }
    }

    private void initInputView() {
        removeResultView();
        if (mAgentingProxy == null) {
            mAgentingProxy = new AgentingProxy() {
                @Override
                public void applySucc() {
                    checkStatus(AGENTED);
                }
            };
            getViewProxyMannger().addViewProxy(mContainer, mAgentingProxy, mAgentingProxy.getDefaultTag());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent;
    }
}
