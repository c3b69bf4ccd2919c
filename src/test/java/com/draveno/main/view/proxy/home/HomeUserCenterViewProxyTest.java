/*
 * Checks the "me" tab of the main screen for user 1. It covers the profile header values from the
 * server, the 16-row menu, the screens its rows open, a balance update through the event bus, and
 * the profile edit round trip. That round trip writes the new nickname to the server and reloads
 * the header. The user JSONObject taken from the store is the one the server answers from.
 * Changing it before the screen opens, and reading it after saving, therefore both reach the
 * server's data.
 */
package com.draveno.main.view.proxy.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.common.activity.WebViewActivity;
import com.draveno.inside.widet.linear.PoolLinearListView;
import com.draveno.main.R;
import com.draveno.main.view.activity.EditProfileActivity;
import com.draveno.main.view.activity.MainActivity;
import com.draveno.main.view.activity.SettingActivity;
import com.draveno.shop.coupon.view.acitivty.MyCouponActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HomeUserCenterViewProxyTest extends AppTestBase {

    @Test
    public void profileListsOpenScreensAndReloadAfterEdit() throws Exception {
        login("1");
        JSONObject user = server.getStore().find("users", "id", "1");
        // Type 1 makes the header show the teacher tag asserted below.
        user.put("type", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.tab_me)).setChecked(true);
        PoolLinearListView list = activity.findViewById(R.id.listView);
        // The header views are found through the menu's parent, which is the page itself.
        View page = (View) list.getParent();
        TextView name = page.findViewById(R.id.tv_name);
        // Waiting on the name means the profile answer has arrived before the other header fields
        // are read.
        waitUntil(() -> "学员小王".equals(name.getText().toString()));
        assertEquals("ID：1", ((TextView) page.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_coupon)).getText().toString());
        assertEquals("¥128.5", ((TextView) page.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_teacher_tag).getVisibility());
        // There are 16 rows: row 3 shows a count, row 12 opens a web page and row 15 opens
        // settings. Adding or removing rows shifts these indexes.
        assertEquals(16, list.getChildCount());
        assertEquals("2次", ((TextView) list.getChildAt(3).findViewById(R.id.tv_data)).getText().toString());
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.recly_view_test)).getAdapter().getItemCount());

        ShadowActivity shadow = shadowOf(activity);
        list.getChildAt(15).performClick();
        assertEquals(SettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(12).performClick();
        assertEquals(WebViewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.vp_coupon).performClick();
        assertEquals(MyCouponActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Posted again until it shows: the page loads twice on opening, and a late answer rewrites the balance.
        waitUntil(() -> {
            LiveEventBus.get("coin_change").post("¥66");
            return "¥66".equals(((TextView) page.findViewById(R.id.tv_balance)).getText().toString());
        });

        activity.findViewById(R.id.btn_edit_profile).performClick();
        // Editing starts EditProfileActivity for a result. Its intent builds the editor and later
        // routes the result back.
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, edit.intent).setup().get();
        EditText nicename = editor.findViewById(R.id.et_nicename);
        assertEquals("学员小王", nicename.getText().toString());
        // A single space is rejected, so a name made only of whitespace counts as empty.
        nicename.setText(" ");
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // A rejected save leaves the result code at RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        nicename.setText("王同学");
        editor.findViewById(R.id.btn_save).performClick();
        waitUntil(editor::isFinishing);
        // The saved nickname reaches the store's user object under userNicename.
        assertEquals("王同学", user.getString("userNicename"));
        shadow.receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Once the result is handed back, the header reloads and shows the new name.
        waitUntil(() -> "王同学".equals(name.getText().toString()));
    }
}
