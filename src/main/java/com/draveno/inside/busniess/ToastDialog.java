/*
 * Shows a short toast in the middle of the screen, built from the dialog_toast layout with a title
 * and body text. The three-argument form passes color 0, so the layout's body color is kept.
 */
package com.draveno.inside.busniess;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.draveno.inside.R;

public class ToastDialog {

    /**
     * 显示自定义的Dialog
     */

    public static void showDialog(Context context, String title, String content, int textColor) {
        // The layout is inflated without a parent because it becomes the toast's own view.
        View toastView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_toast, null);
        TextView tvTitle = toastView.findViewById(R.id.tv_title);
        TextView tvBody = toastView.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvBody.setText(content);
        // textColor is a color value, not a resource id. A value of 0 keeps the layout's own
        // text color.
        if (textColor != 0) {
            tvBody.setTextColor(textColor);
        }

        // A toast with a custom view shows the inflated layout instead of the standard text toast.
        Toast toast = new Toast(context);//获取Toast实例
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);//设置居中显示
        toast.show();
    }

    public static void showDialog(Context context, String title, String content) {
        showDialog(context, title, content, 0);
    }
}
