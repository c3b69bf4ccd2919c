/*
 * Drives the exchange-code dialog through three outcomes, in order, against the StubServer: an
 * empty field, a code the server does not know, and a code it accepts. Every step reuses the same
 * shown dialog and field. A later step can only pass if the earlier one left the dialog open.
 */
package com.draveno.main.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.draveno.main.R;
import com.draveno.main.view.activity.SettingActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ExchangeCodeDialogTest extends AppTestBase {

    @Test
    public void emptyWrongAndRightCode() throws Exception {
        login("1");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        BasePopupView dialog = new XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(new ExchangeCodeDialog(activity)).show();
        EditText code = dialog.findViewById(R.id.et_number);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // No wait here: the empty case is asserted right after the click, so it must be answered
        // without a server round trip.
        assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());

        code.setText("DH0000");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // An unknown code is answered by the server, so this step polls until the toast text
        // changes.
        waitUntil(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));

        code.setText("DH2024A");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The accepted code closes the dialog. Success is then read from the title view inside the
        // custom toast, not from the toast's text.
        waitUntil(() -> !dialog.isShow());
        TextView title = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title);
        assertEquals("兑换成功", title.getText().toString());
        // The server's orders table must hold the order whose payid is "exchange", and its goods
        // must be the value expected for this code.
        assertEquals("3", server.getStore().find("orders", "payid", "exchange").getString("goods"));
    }
}
