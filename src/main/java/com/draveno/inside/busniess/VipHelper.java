package com.draveno.inside.busniess;

import com.draveno.common.bean.UserBean;

/**
 * VIP levels: 0 none, 1 member, 2 super member.
 */
public class VipHelper {

    private static final int SUPER_VIP = 2;

    public static int compare(int vip, int otherVip) {
        return Integer.compare(vip, otherVip);
    }

    public static boolean checkIsSuperVip(UserBean userBean) {
        return userBean != null && userBean.getVip() >= SUPER_VIP;
    }
}
