/*
 * Plain data holder for one membership plan: id, name, two tip strings, a status, the packages on
 * sale and the rights texts. The package list feeds RemeberPackgeAdapter and the rights strings
 * feed RemeberRightsIntroduceAdapter. Both lists are stored and returned exactly as given, with no
 * copy made.
 */
package com.draveno.main.members.bean;

import java.util.List;

public class RemeberBean {

    private int id;
    private String name;
    private String membersTip;
    private String memberTip2;
    private int status;
    /**
     * Stays null until set, since nothing here defaults it to an empty list.
     */
    private List<RemeberPackgeBean> packgeList;
    private List<String> rightsList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMembersTip() {
        return membersTip;
    }

    public void setMembersTip(String membersTip) {
        this.membersTip = membersTip;
    }

    public String getMemberTip2() {
        return memberTip2;
    }

    public void setMemberTip2(String memberTip2) {
        this.memberTip2 = memberTip2;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<RemeberPackgeBean> getPackgeList() {
        return packgeList;
    }

    public void setPackgeList(List<RemeberPackgeBean> packgeList) {
        this.packgeList = packgeList;
    }

    public List<String> getRightsList() {
        return rightsList;
    }

    public void setRightsList(List<String> rightsList) {
        this.rightsList = rightsList;
    }
}
