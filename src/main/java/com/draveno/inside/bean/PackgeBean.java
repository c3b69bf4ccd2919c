/*
 * Extends ProjectBean with a lesson string, an isMaterial int and a list of lecturers. ProjectBean
 * parcels an object as its runtime class plus its getter JSON, so these three fields also survive
 * a Parcel.
 */
package com.draveno.inside.bean;

import java.util.List;

public class PackgeBean extends ProjectBean {

    private String lesson;
    private int isMaterial;
    private List<LecturerBean> lectureList;

    public String getLesson() { return lesson; }
    public void setLesson(String lesson) { this.lesson = lesson; }
    public int getIsMaterial() { return isMaterial; }
    public void setIsMaterial(int isMaterial) { this.isMaterial = isMaterial; }
    public List<LecturerBean> getLectureList() { return lectureList; }
    public void setLectureList(List<LecturerBean> lectureList) { this.lectureList = lectureList; }
}
