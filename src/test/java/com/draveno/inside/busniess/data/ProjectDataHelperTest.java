/*
 * ProjectDataHelper.formatProject picks a ProjectBean subclass from each object's sort field. Sort
 * 0 gives ContentBean, 1 gives CourseBean, 3 gives LiveBean, a missing sort gives PackgeBean with
 * project type 5, and an unknown sort is dropped. A null list yields an empty list.
 */
package com.draveno.inside.busniess.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draveno.inside.bean.ContentBean;
import com.draveno.inside.bean.CourseBean;
import com.draveno.inside.bean.LiveBean;
import com.draveno.inside.bean.PackgeBean;
import com.draveno.inside.bean.ProjectBean;

import org.junit.Test;

import java.util.List;

public class ProjectDataHelperTest {

    @Test
    public void sortPicksTheKindAndUnknownSortsAreDropped() {
        List<ProjectBean> beans = ProjectDataHelper.formatProject(JSON.parseArray(
                "[{sort:0,id:'a'},{sort:1,id:'b'},{sort:3,id:'c'},{id:'d'},{sort:9,id:'e'}]"));
        // Five objects go in and four come out, because 'e' with sort 9 is skipped.
        assertEquals(4, beans.size());
        assertTrue(beans.get(0) instanceof ContentBean);
        assertTrue(beans.get(1) instanceof CourseBean);
        assertTrue(beans.get(2) instanceof LiveBean);
        assertEquals(3, beans.get(2).getProjectType());
        assertTrue(beans.get(3) instanceof PackgeBean);
        // The object without a sort field ends last, as a package of type 5.
        assertEquals(5, beans.get(3).getProjectType());
        assertTrue(ProjectDataHelper.formatProject((List<JSONObject>) null).isEmpty());
    }
}
