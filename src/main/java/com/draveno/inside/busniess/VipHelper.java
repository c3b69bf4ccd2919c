/*
 * Static helpers for VIP checks: ordering levels, testing for the super level, spotting the
 * server's VIP-required code, and prompting the user to join. openVipTip shows a dialog whose
 * confirm button opens the membership activity.
 */
package com.draveno.inside.busniess;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.draveno.common.bean.UserBean;
import com.draveno.common.utils.DialogUitl;

/**
 * VIP levels: 0 none, 1 member, 2 super member. The server answers VIP-only items with VIP_CODE for a
 * user who is not VIP.
 */
public class VipHelper {

    private static final int SUPER_VIP = 2;
    private static final int VIP_CODE = 1005;
    private static final String MEMBERS = "com.draveno.main.members.view.activity.MyMembersActivity";

    /**
     * Has the sign of Integer.compare. For example, compare(1, 2) is negative and compare(2, 2) is
     * 0.
     */
    public static int compare(int vip, int otherVip) {
        return Integer.compare(vip, otherVip);
    }

    public static boolean checkIsSuperVip(UserBean userBean) {
        // A null user counts as not super. Any level of 2 or above counts as super.
        return userBean != null && userBean.getVip() >= SUPER_VIP;
    }

    public static boolean checkReponseCode(int code) {
        return code == VIP_CODE;
    }

    /**
     * The server's message, with a button to the membership screen.
     */
    public static void openVipTip(final Activity activity, String msg) {
        new DialogUitl.Builder(activity).setContent(msg).setConfrimString("开通会员")
                .setClickCallback(new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // The target is named only by a string, so a wrong name fails at run time
                        // with ActivityNotFoundException.
                        activity.startActivity(new Intent().setClassName(activity, MEMBERS));
                    }
                }).build().show();
    }
}
