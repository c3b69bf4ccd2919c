/*
 * Holds one membership package: its id, which buy sends to the server, a display name and the
 * price as a string.
 */
package com.draveno.main.members.bean;

public class RemeberPackgeBean {

    private String id;
    private String name;
    /**
     * Kept as text and never parsed in this code.
     */
    private String money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
