/*
 * Carries an entry's id, name, href and data through getters and setters, with no logic of its
 * own. The int id is 0 when unset.
 */
package com.draveno.common.bean;

/**
 * An entry of the user centre: a screen by id, or a web page by href.
 */
public class UserItemBean {

    private int id;
    private String name;
    private String href;
    private String data;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHref() { return href; }
    public void setHref(String href) { this.href = href; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
