package com.draveno.common;

/**
 * Pages the server serves.
 */
public class HtmlConfig {

    public static final String LOGIN_SERVICE = CommonAppConfig.getServerUrl() + "portal/page/index?id=4";
    public static final String LOGIN_AGREEMENT = CommonAppConfig.getServerUrl() + "portal/page/index?id=3";
}
