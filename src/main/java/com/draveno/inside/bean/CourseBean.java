/*
 * A project item with a lesson string and an isMaterial flag stored as an int.
 */
package com.draveno.inside.bean;

public class CourseBean extends ProjectBean {

    private String lesson;
    private int isMaterial;

    public String getLesson() { return lesson; }
    public void setLesson(String lesson) { this.lesson = lesson; }
    public int getIsMaterial() { return isMaterial; }
    public void setIsMaterial(int isMaterial) { this.isMaterial = isMaterial; }
}
