/*
 * Checks with Robolectric how ProjectAdapterHelper fills course, live, content and package rows:
 * each case turns a JSON fixture into a bean with ProjectDataHelper.valueProject, inflates the row
 * layout, runs convert and reads texts, visibility and drawables from the holder. One helper
 * instance serves every bind in a test, so ban flags set midway stay on for later binds; JUnit
 * makes a new instance per test method, so they do not carry over.
 */
package com.draveno.detail.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.draveno.common.adapter.base.BaseReclyViewHolder;
import com.draveno.common.custom.DrawableTextView;
import com.draveno.detail.R;
import com.draveno.inside.busniess.data.ProjectDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProjectAdapterHelperTest {

    private final ProjectAdapterHelper mHelper = new ProjectAdapterHelper();

    @Test
    public void courseRowShowsSeckillOverGroupWorkUnlessBanned() {
        // The course has a seckill price of 99 and a group price of 150 over money 199, and a
        // lesson count of '0课时', which the row replaces with the no-content text.
        String course = "{sort:1,title:'实务',paytype:1,money:'199',lesson:'0课时',isMaterial:1,isseckill:1,seckillPrice:'99',"
                + "isGroupWork:1,moneyPink:'150',lecturer:{id:'502',user_nicename:'李老师'}}";
        BaseReclyViewHolder row = bind(R.layout.item_project, course);
        assertEquals("暂未添加内容", text(row, R.id.tv_lesson));
        assertEquals("李老师", text(row, R.id.tv_name));
        assertEquals(View.VISIBLE, row.getView(R.id.tv_teaching_material).getVisibility());
        assertNotNull(((DrawableTextView) row.getView(R.id.tv_teaching_material)).getLeftDrawable());
        // With nothing banned, seckill wins: the price reads ¥99 tagged 秒杀, with the original ¥199
        // beside it.
        assertEquals("¥99", text(row, R.id.tv_price));
        assertEquals("秒杀", text(row, R.id.tv_price_tag));
        assertEquals("¥199", text(row, R.id.tv_original_price));

        // Banning seckill falls back to the group price ¥150 tagged 拼团; banning group work too
        // leaves the plain ¥199 with the tag hidden.
        mHelper.setBanSeckill(true);
        row = bind(R.layout.item_project, course);
        assertEquals("¥150", text(row, R.id.tv_price));
        assertEquals("拼团", text(row, R.id.tv_price_tag));
        mHelper.setBanGroupWork(true);
        row = bind(R.layout.item_project, course);
        assertEquals("¥199", text(row, R.id.tv_price));
        assertEquals(View.GONE, row.getView(R.id.tv_price_tag).getVisibility());
    }

    @Test
    public void liveContentAndPackageRows() {
        // Live state 1 shows the live-now label, and live state 2 shows the begin time instead.
        assertEquals("直播中", text(bind(R.layout.item_project, "{sort:4,liveState:1,beginTime:'05-20 19:00'}"), R.id.tv_live_time));
        assertEquals("05-20 19:00", text(bind(R.layout.item_project, "{sort:2,liveState:2,beginTime:'05-20 19:00'}"), R.id.tv_live_time));
        // A content item shows its lesson text as the content type, and paytype 0 prices it as
        // free.
        BaseReclyViewHolder content = bind(R.layout.item_project, "{sort:0,lesson:'图文',paytype:0}");
        assertEquals("图文", text(content, R.id.tv_content_type));
        assertEquals("免费", text(content, R.id.tv_price));
        BaseReclyViewHolder packge = bind(R.layout.item_project_package,
                "{sort:5,isvip:1,saleNum:'12',lectureList:[{id:'501'},{id:'502'}]}");
        assertEquals(2, ((RecyclerView) packge.getView(R.id.reclyView)).getAdapter().getItemCount());
        assertEquals("销量:12件", text(packge, R.id.tv_sale_num));
        assertNotNull(((ImageView) packge.getView(R.id.icon_vip)).getDrawable());

        // A package layout without the teaching-material tag still gets the VIP tag and the seckill price.
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_project_price, null);
        // Views carrying the ids convert reads from a package row are added to the price layout,
        // paired by index, so the two arrays must stay the same length.
        View[] views = {new ImageView(context), new TextView(context), new RecyclerView(context)};
        int[] ids = {R.id.img_thumb, R.id.tv_title, R.id.reclyView};
        for (int i = 0; i < views.length; i++) {
            views[i].setId(ids[i]);
            row.addView(views[i]);
        }
        BaseReclyViewHolder holder = new BaseReclyViewHolder(row);
        mHelper.convert(holder, ProjectDataHelper.valueProject(JSON.parseObject("{sort:5,isvip:1,paytype:1,money:'199',isseckill:1,seckillPrice:'99'}")));
        assertNotNull(((ImageView) holder.getView(R.id.icon_vip)).getDrawable());
        assertEquals("¥99", text(holder, R.id.tv_price));
    }

    /**
     * Inflates the layout with no parent, builds the bean from the JSON text and binds it with the
     * shared helper.
     */
    private BaseReclyViewHolder bind(int layout, String json) {
        BaseReclyViewHolder holder = new BaseReclyViewHolder(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null));
        mHelper.convert(holder, ProjectDataHelper.valueProject(JSON.parseObject(json)));
        return holder;
    }

    private static String text(BaseReclyViewHolder holder, int id) {
        return ((TextView) holder.getView(id)).getText().toString();
    }
}
