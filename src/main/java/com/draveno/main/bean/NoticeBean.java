/*
 * Holds a notice's add time and content, both as plain strings filled from JSON.
 */
package com.draveno.main.bean;

public class NoticeBean {

    private String addtime;
    private String content;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
