/*
 * MyBalanceActivity shows the balance and a paged list of records, where each further page is
 * asked for by the id of the last loaded record. A "coin_change" post on LiveEventBus replaces the
 * balance text and reloads the list from its first page. The two buttons open GetMoneyActivity and
 * RechargeActivity.
 */
package com.draveno.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.draveno.main.R;
import com.draveno.main.adapter.MyBalanceRecordAdapter;
import com.draveno.main.spread.view.activity.GetMoneyActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyBalanceActivityTest extends AppTestBase {

    @Test
    public void balanceRecordsPageByLastIdAndFollowCoinChange() throws Exception {
        // Adds ten records with ids 4 to 13 for user 1. With those already in the store, the list
        // ends at 13 items whose last id is "1".
        for (int i = 4; i <= 13; i++) {
            server.getStore().table("balance_records").add(JSONObject.parseObject(
                    "{\"id\":\"" + i + "\",\"uid\":\"1\",\"action\":\"签到\",\"coin\":\"+1\",\"addtime\":\"2024-04-01\"}"));
        }
        login("1");
        MyBalanceActivity activity = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        TextView all = activity.findViewById(R.id.all);
        assertEquals("128.5元", all.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page holds ten items. Scrolling to its end asks for the next page after the
        // last id, which brings the remaining three, lowest id last.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("1", ((MyBalanceRecordAdapter) list.getAdapter()).getLastData().getId());

        LiveEventBus.get("coin_change").post("66元");
        // After the post, the balance text shows the posted value and the list is back to a single
        // page of ten.
        waitUntil(() -> "66元".equals(all.getText().toString()) && list.getAdapter().getItemCount() == 10);

        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals(GetMoneyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_recharge).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
