/*
 * Opens course and package detail screens with a bean made by ProjectDataHelper.valueProject from
 * a small JSON object, then waits for the detail loaded from the server. The course (sort 1, id 1)
 * shows its title and a lecturer-and-price line with no bottom buttons. The package (id 21) shows
 * its title and price.
 */
package com.draveno.detail.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draveno.detail.R;
import com.draveno.detail.course.view.activity.CourseInsDeatailActivity;
import com.draveno.detail.packge.view.activity.PackgeInsDetailActivity;
import com.draveno.inside.busniess.data.ProjectDataHelper;
import com.telvivia.wangxiao.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BaseInsDetailActivityTest extends AppTestBase {

    @Test
    public void courseAndPackageScreensShowLoadedDetail() throws Exception {
        Activity course = open(CourseInsDeatailActivity.class, "{sort:1,id:'1'}");
        // tv_info is filled only when the load returns, so the test waits on it before reading the
        // title.
        waitUntil(() -> "王老师  免费".equals(text(course, R.id.tv_info)));
        assertEquals("建设工程法规精讲", text(course, R.id.tv_title));
        // Neither the commit button nor the open-member button is added for this course.
        assertNull(course.findViewById(R.id.btn_commit));
        assertNull(course.findViewById(R.id.btn_open_member));
        Activity packge = open(PackgeInsDetailActivity.class, "{id:'21'}");
        waitUntil(() -> "一建全科套餐".equals(text(packge, R.id.tv_title)));
        assertEquals("¥599", text(packge, R.id.tv_info));
    }

    private static Activity open(Class<? extends Activity> screen, String json) {
        // fastjson's parser accepts the unquoted keys and single-quoted values used in these test
        // strings.
        Intent intent = new Intent().putExtra("data", ProjectDataHelper.valueProject(JSON.parseObject(json)));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
