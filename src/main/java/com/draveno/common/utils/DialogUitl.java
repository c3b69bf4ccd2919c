package com.draveno.common.utils;

import android.app.Dialog;
import android.content.Context;

import com.draveno.common.R;

public class DialogUitl {

    public static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        return dialog;
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
