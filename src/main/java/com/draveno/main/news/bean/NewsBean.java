/*
 * Holds one news entry: an id, a title and the add time, all kept as strings exactly as delivered.
 */
package com.draveno.main.news.bean;

public class NewsBean {

    private String id;
    private String title;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
