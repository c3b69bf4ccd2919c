/*
 * Gates buying and studying a course on real-name authentication. filterAuth checks the project's
 * isauth flag and, when it is not 1, shows a dialog that can't be cancelled and whose confirm
 * button opens AuthActivity.
 */
package com.draveno.detail.auth.business;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.draveno.common.utils.DialogUitl;
import com.draveno.detail.auth.view.activity.AuthActivity;
import com.draveno.inside.bean.ProjectBean;

public class AuthHelper {

    /**
     * 筛选认证
     */
    public static boolean filterAuth(Context context, ProjectBean projectBean) {
        // Only 1 counts as authenticated. Any other value, for example 0, shows the dialog and
        // returns false at once, without waiting for the user to respond.
        boolean isAuth = (projectBean.getIsauth() == 1);
        if (!isAuth) {
            openAuthDialog(context);
        }
        return isAuth;
    }

    private static void openAuthDialog(Context context) {
        new DialogUitl.Builder(context)
                .setTitle(" ")
                .setCancelable(false)
                .setConfrimString("去认证")
                .setContent("需实名认证后才可以购买和学习课程")
                .setClickCallback(new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        Intent intent = new Intent(context, AuthActivity.class);
                        context.startActivity(intent);
                    }
                })
                .build()
                .show();
    }

}
