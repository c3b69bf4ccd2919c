/*
 * Tests buying membership through MyMembersActivity, whose container holds two plan views: index 0
 * is the first plan and index 1 the super plan. PayTask.setResultStatus chooses the payment
 * outcome. An order is written either way, but the user's vip flag only becomes 1 under the
 * succeeding status. The second test links a course detail screen to the super plan: once that
 * plan is paid, the open detail refreshes to free.
 */
package com.draveno.main.members.view.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draveno.common.CommonAppConfig;
import com.draveno.detail.course.view.activity.CourseInsDeatailActivity;
import com.draveno.inside.busniess.data.ProjectDataHelper;
import com.draveno.main.R;
import com.draveno.main.members.view.activity.MyMembersActivity;
import com.telvivia.wangxiao.AppTestBase;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MemberShipViewProxyTest extends AppTestBase {

    /**
     * Resets the payment status after each test to the one under which nothing gets paid, so a
     * succeeding status cannot carry into the next test.
     */
    @After
    public void unpaid() {
        PayTask.setResultStatus("6001");
    }

    /**
     * Idles the main looper a second before clicking, so work queued by the previous action has
     * run.
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /**
     * Builds a fresh MyMembersActivity on every call and waits until both plan views are in the
     * container, then returns the first plan.
     */
    private View firstPlan() throws Exception {
        MyMembersActivity activity = Robolectric.buildActivity(MyMembersActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.container);
        waitUntil(() -> container.getChildCount() == 2);
        return container.getChildAt(0);
    }

    @Test
    public void unpaidOrderLeavesUserWithoutVipOnlyPaidOrderCounts() throws Exception {
        login("1");
        View plan = firstPlan();
        assertEquals("开通会员，畅学会员课程", ((TextView) plan.findViewById(R.id.tv_members_tip)).getText().toString());
        assertEquals(2, ((ViewGroup) plan.findViewById(R.id.listView)).getChildCount());
        TextView commit = plan.findViewById(R.id.btn_commit);
        assertEquals("立即开通", commit.getText().toString());
        click(commit);
        // Committing before any package is chosen is refused with a toast.
        assertEquals("请选择会员套餐", ShadowToast.getTextOfLatestToast());

        RecyclerView packages = plan.findViewById(R.id.reclyView_list);
        // Packages load asynchronously; the second of the two is selected.
        waitUntil(() -> packages.getChildCount() == 2);
        click(packages.getChildAt(1));
        click(commit);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> server.getStore().table("member_orders").size() == 1);
        JSONObject order = server.getStore().table("member_orders").getJSONObject(0);
        // The order written for the second package records a money value of 298.
        assertEquals("298", order.getString("money"));
        // The loading dialog closing marks the end of the payment attempt. Under the non-paying
        // status the order stays at status 0 and the user stays non-VIP.
        waitUntil(() -> !loading.isShowing());
        assertEquals(0, order.getIntValue("status"));
        assertEquals(0, CommonAppConfig.getUserBean().getVip());
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());

        PayTask.setResultStatus("9000");
        click(commit);
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, CommonAppConfig.getUserBean().getVip());
        // The vip flag alone leaves the button as "立即开通". It only changes after the stored order
        // is marked status 1 with an end time 86400000 ms (one day) ahead, and a new activity
        // reads it.
        assertEquals("立即开通", ((TextView) firstPlan().findViewById(R.id.btn_commit)).getText().toString());
        order.put("status", 1);
        order.put("endtime", System.currentTimeMillis() + 86400000L);
        assertEquals("立即续费", ((TextView) firstPlan().findViewById(R.id.btn_commit)).getText().toString());
    }

    @Test
    public void courseDetailVipTagShowsDiscountThenFreeAfterSuperVipIsPaid() throws Exception {
        login("1");
        // valueProject on a sort-1 object yields the course bean passed under the "data" extra.
        Intent intent = new Intent().putExtra("data", ProjectDataHelper.valueProject(JSON.parseObject("{sort:1,id:'3'}")));
        CourseInsDeatailActivity detail = Robolectric.buildActivity(CourseInsDeatailActivity.class, intent).setup().get();
        waitUntil(() -> detail.findViewById(R.id.tv_price) != null);
        assertEquals("159元", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("会员专享8折", ((TextView) detail.findViewById(R.id.tv_vip_tip)).getText().toString());
        // Before membership, the detail shows a 159 price, the member-discount tip and a visible
        // open-member button that leads to MyMembersActivity.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_open_member).getVisibility());
        click(detail.findViewById(R.id.btn_open_member));
        assertEquals(MyMembersActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        PayTask.setResultStatus("9000");
        // The super plan is the sibling at index 1 in the same container as the first plan.
        View superPlan = ((ViewGroup) firstPlan().getParent()).getChildAt(1);
        RecyclerView packages = superPlan.findViewById(R.id.reclyView_list);
        // The super plan offers a single package.
        waitUntil(() -> packages.getChildCount() == 1);
        click(packages.getChildAt(0));
        click(superPlan.findViewById(R.id.btn_commit));
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the looper is idled so the detail screen can react and reload,
        // and its price text turns into the free label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> "免费".equals(((TextView) detail.findViewById(R.id.tv_price)).getText().toString()));
        assertEquals("会员免费", ((TextView) detail.findViewById(R.id.tv_vip_show)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_open_member).getVisibility());
    }
}
