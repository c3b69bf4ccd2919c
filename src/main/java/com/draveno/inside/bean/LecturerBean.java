/*
 * A UserBean with a thumbnail avatar, a type flag, a list of user items and a resume.
 * getUserNiceName is only an alias for the inherited getUserNicename.
 */
package com.draveno.inside.bean;

import com.draveno.common.bean.UserBean;
import com.draveno.common.bean.UserItemBean;

import java.util.List;

/**
 * A lecturer, and the user's own profile in the user centre (type 1 is a teacher).
 */
public class LecturerBean extends UserBean {

    private String avatarThumb;
    private int type;
    private List<UserItemBean> list;
    private ResumeBean resumeBean;

    /**
     * Same value as getUserNicename, exposed under this spelling too.
     */
    public String getUserNiceName() {
        return getUserNicename();
    }

    public String getAvatarThumb() { return avatarThumb; }
    public void setAvatarThumb(String avatarThumb) { this.avatarThumb = avatarThumb; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public List<UserItemBean> getList() { return list; }
    public void setList(List<UserItemBean> list) { this.list = list; }
    public ResumeBean getResumeBean() { return resumeBean; }
    public void setResumeBean(ResumeBean resumeBean) { this.resumeBean = resumeBean; }
}
