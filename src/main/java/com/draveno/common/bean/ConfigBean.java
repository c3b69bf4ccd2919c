/*
 * Holds the values the config call returns, which CommonAppConfig writes out as JSON text and
 * parses back. Each field has a getter and setter pair, and the int fields stay 0 when the JSON
 * lacks them.
 */
package com.draveno.common.bean;

public class ConfigBean {

    private String logo;
    private String loginType;
    private int vercodeTime;
    private int vercodeNums;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public int getVercodeTime() {
        return vercodeTime;
    }

    public void setVercodeTime(int vercodeTime) {
        this.vercodeTime = vercodeTime;
    }

    public int getVercodeNums() {
        return vercodeNums;
    }

    public void setVercodeNums(int vercodeNums) {
        this.vercodeNums = vercodeNums;
    }
}
