/*
 * Builds the app's dialogs on R.style.dialog: a loading dialog, a list of string resources built
 * in code, and a title, content and two-button dialog put together by Builder. Builder collects
 * texts and a callback. build() then inflates dialog_simple, applies each text through setText,
 * and wires both buttons to dismiss first and then call back. SimpleCallback2 adds a cancel hook,
 * which Builder calls only when the callback it was given implements it.
 */
package com.draveno.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draveno.common.R;

public class DialogUitl {

    /**
     * A title or button text of "@GONE" hides that view.
     */
    private static final String GONE = "@GONE";

    public interface SimpleCallback {
        void onConfirmClick(Dialog dialog, String content);
    }

    public interface SimpleCallback2 extends SimpleCallback {
        void onCancelClick();
    }

    public interface StringArrayDialogCallback {
        void onItemClick(String text, int tag);
    }

    public static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        // The back key and outside taps cannot close it, so callers must dismiss it themselves,
        // for example through dismiss().
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Returns the same loading dialog; nothing here differs for login.
     */
    public static Dialog loginAuthDialog(Context context) {
        return loadingDialog(context);
    }

    /**
     * Accepts null and skips a dialog that is not showing.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showSimpleDialog(Context context, String content, SimpleCallback callback) {
        // Title and button texts stay as the layout sets them, since only the content and the
        // callback are passed.
        new Builder(context).setContent(content).setClickCallback(callback).build().show();
    }

    /**
     * Each Integer is a string resource id: it is unboxed for setText and handed back unchanged as
     * the tag, beside the resolved text.
     */
    public static void showStringArrayDialog(Context context, Integer[] array, final StringArrayDialogCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundResource(android.R.color.white);
        for (final Integer res : array) {
            TextView item = (TextView) View.inflate(context, R.layout.item_dialog_string, null);
            item.setText(res);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    callback.onItemClick(((TextView) v).getText().toString(), res);
                }
            });
            container.addView(item);
        }
        dialog.setContentView(container);
        dialog.show();
    }

    public static class Builder {

        private final Context mContext;
        private String mTitle;
        private String mContent;
        private String mConfrimString;
        private String mCancelString;
        /**
         * Cancelable by default; false keeps the back key and outside taps from closing the
         * dialog.
         */
        private boolean mCancelable = true;
        private SimpleCallback mClickCallback;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setConfrimString(String confrimString) {
            mConfrimString = confrimString;
            return this;
        }

        public Builder setCancelString(String cancelString) {
            mCancelString = cancelString;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setClickCallback(SimpleCallback clickCallback) {
            mClickCallback = clickCallback;
            return this;
        }

        public Dialog build() {
            final Dialog dialog = new Dialog(mContext, R.style.dialog);
            dialog.setContentView(R.layout.dialog_simple);
            dialog.setCancelable(mCancelable);
            // A text left null keeps whatever the layout shows.
            setText((TextView) dialog.findViewById(R.id.tv_title), mTitle);
            setText((TextView) dialog.findViewById(R.id.tv_content), mContent);
            setText((TextView) dialog.findViewById(R.id.btn_confirm), mConfrimString);
            setText((TextView) dialog.findViewById(R.id.btn_cancel), mCancelString);
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // A plain SimpleCallback gets no cancel call; only a SimpleCallback2 hears
                    // about it.
                    if (mClickCallback instanceof SimpleCallback2) {
                        ((SimpleCallback2) mClickCallback).onCancelClick();
                    }
                }
            });
            dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mClickCallback != null) {
                        // Passes the content set on the builder, together with the dialog, which
                        // is already dismissed.
                        mClickCallback.onConfirmClick(dialog, mContent);
                    }
                }
            });
            return dialog;
        }

        /**
         * Null leaves the view as inflated; any other text replaces it.
         */
        private static void setText(TextView textView, String text) {
            if (GONE.equals(text)) {
                textView.setVisibility(View.GONE);
            } else if (text != null) {
                textView.setText(text);
            }
        }
    }
}
