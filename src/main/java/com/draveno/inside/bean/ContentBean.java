/*
 * A project item that also carries a lesson string.
 */
package com.draveno.inside.bean;

public class ContentBean extends ProjectBean {

    private String lesson;

    public String getLesson() { return lesson; }
    public void setLesson(String lesson) { this.lesson = lesson; }
}
