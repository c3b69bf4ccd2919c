/*
 * Holds the logged-in user's fields for CommonAppConfig, which stores the bean as JSON and
 * compares getId() with the stored uid. vip stays 0 when absent. parseSex turns a sex label into a
 * code by comparing it with localized strings.
 */
package com.draveno.common.bean;

import com.draveno.common.R;
import com.draveno.common.utils.WordUtil;

public class UserBean {

    private String id;
    private String userNicename;
    private String avatar;
    private String coin;
    private int vip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public void setUserNicename(String userNicename) {
        this.userNicename = userNicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * 1 for man, 2 for woman, 0 when not known.
     */
    public static int parseSex(String sex) {
        // The label is compared with the current locale's strings, so a label in another language
        // gives 0. A null sex also gives 0, since equals returns false for null.
        if (WordUtil.getString(R.string.man).equals(sex)) {
            return 1;
        }
        return WordUtil.getString(R.string.woman).equals(sex) ? 2 : 0;
    }
}
