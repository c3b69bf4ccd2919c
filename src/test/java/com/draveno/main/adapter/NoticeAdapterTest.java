/*
 * Binds NoticeAdapter to a RecyclerView that is measured and laid out by hand, then checks that a
 * row shows the notice time and content, a background behind the content, and the icon given
 * through setIconId.
 */
package com.draveno.main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.main.R;
import com.draveno.main.bean.NoticeBean;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapterTest extends AppTestBase {

    @Test
    public void rowsShowTimeContentAndIcon() {
        List<NoticeBean> notices = new ArrayList<>();
        for (String text : new String[]{"您的课程已开课", "会员即将到期"}) {
            NoticeBean bean = new NoticeBean();
            // The date suffix comes from the list size at each pass, so the first notice gets day
            // 1 and the second day 2. The assertions below check the second row.
            bean.setAddtime("2024-03-0" + (notices.size() + 1));
            bean.setContent(text);
            notices.add(bean);
        }
        NoticeAdapter adapter = new NoticeAdapter(notices);
        adapter.setIconId(R.drawable.icon_login_qq);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // The list is not attached to a window, so exact measure and layout calls are what make it
        // create row views. Without them getChildCount stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Both short rows fit in the 1280-pixel height, so both are attached.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("2024-03-02", ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals("会员即将到期", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertNotNull(row.findViewById(R.id.content).getBackground());
        assertNotNull(((ImageView) row.findViewById(R.id.img)).getDrawable());
    }
}
