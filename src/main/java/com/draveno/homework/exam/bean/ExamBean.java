package com.draveno.homework.exam.bean;

import com.draveno.inside.bean.ProjectBean;

import java.util.List;

/**
 * An exam paper with its required (com) and recommended (recom) courses.
 */
public class ExamBean {

    private List<ProjectBean> com;
    private List<ProjectBean> recom;

    public void setCom(List<ProjectBean> com) {
        this.com = com;
    }

    public void setRecom(List<ProjectBean> recom) {
        this.recom = recom;
    }
}
