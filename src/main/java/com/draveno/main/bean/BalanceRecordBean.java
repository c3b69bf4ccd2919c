/*
 * Holds one balance record as parsed from JSON. All four values are strings, and
 * MyBalanceRecordAdapter shows them as given.
 */
package com.draveno.main.bean;

public class BalanceRecordBean {

    private String id;
    private String action;
    private String coin;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
