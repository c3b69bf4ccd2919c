/*
 * Concrete manager with no extra behavior, used by the page adapter and for nested proxies.
 */
package com.draveno.common.proxy;

import com.draveno.common.activity.BaseActivity;

public class ViewProxyMannger extends BaseProxyMannger {

    public ViewProxyMannger(BaseActivity activity) {
        super(activity);
    }
}
