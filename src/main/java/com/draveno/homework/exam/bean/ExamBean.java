/*
 * Holds an exam paper as read from the server. Its info and the user's status are public fields,
 * and its two course lists have getter and setter pairs. The course lists are ProjectBean items,
 * the same kind that ExamProjectGroupAdapter shows in its groups.
 */
package com.draveno.homework.exam.bean;

import com.draveno.inside.bean.ProjectBean;

import java.util.List;

/**
 * An exam paper with its required (com) and recommended (recom) courses; status is the user's:
 * 0 not started, 1/2 open, 3 handed in, 4 in progress, 5 ended.
 */
public class ExamBean {

    public String id;
    public String title;
    public String thumb;
    public String des;
    public int status;
    public List<String> list;
    private List<ProjectBean> com;
    private List<ProjectBean> recom;

    public List<ProjectBean> getCom() {
        return com;
    }

    public void setCom(List<ProjectBean> com) {
        this.com = com;
    }

    public List<ProjectBean> getRecom() {
        return recom;
    }

    public void setRecom(List<ProjectBean> recom) {
        this.recom = recom;
    }
}
