/*
 * Turns fastjson objects into ProjectBean subclasses chosen by their "sort" field. Both
 * formatProject overloads return a new list, empty for null input, convert each element with
 * valueProject and skip null results, so items with an unknown sort disappear. getType maps a bean
 * to a small int: 2 for packages, 1 for others.
 */
package com.draveno.inside.busniess.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draveno.inside.bean.ContentBean;
import com.draveno.inside.bean.CourseBean;
import com.draveno.inside.bean.LiveBean;
import com.draveno.inside.bean.PackgeBean;
import com.draveno.inside.bean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

public class ProjectDataHelper {

    public static List<ProjectBean> formatProject(List<JSONObject> objects) {
        if (objects == null) {
            return new ArrayList<>(0);
        }
        int size = objects.size();
        List<ProjectBean> result = new ArrayList<>(objects.size());
        for (int i = 0; i < size; i++) {
            ProjectBean bean = valueProject(objects.get(i));
            // Example: elements with sort 0, 7 and none give a ContentBean, nothing, then a
            // PackgeBean, so the list holds 2 items.
            if (bean != null) {
                result.add(bean);
            }
        }
        return result;
    }

    public static List<ProjectBean> formatProject(JSONArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<>(0);
        }
        int size = jsonArray.size();
        List<ProjectBean> result = new ArrayList<>(jsonArray.size());
        for (int i = 0; i < size; i++) {
            ProjectBean bean = valueProject(jsonArray.getJSONObject(i));
            if (bean != null) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * The passed object is changed in place: a handlePrice key set to null is added before
     * conversion.
     */
    public static ProjectBean valueProject(JSONObject jsonObject) {
        // 已处理价格 附加字段
        jsonObject.put("handlePrice", null);
        // 没有 sort 时按套餐处理
        Integer sortValue = jsonObject.getInteger("sort");
        // A missing sort is treated as 5, the package case.
        int sort = sortValue == null ? 5 : sortValue;
        ProjectBean bean = null;
        // A sort outside 0 to 5 matches no case, and null is returned.
        switch (sort) {
            // 资讯
            case 0:
                bean = jsonObject.toJavaObject(ContentBean.class);
                break;
            // 课程
            case 1:
                bean = jsonObject.toJavaObject(CourseBean.class);
                break;
            // 直播
            case 2:
            // Sorts 2, 3 and 4 all become a LiveBean.
            case 3:
            case 4:
                bean = jsonObject.toJavaObject(LiveBean.class);
                break;
            // 套餐
            case 5:
                PackgeBean packgeBean = jsonObject.toJavaObject(PackgeBean.class);
                // Only package beans get projectType set from sort, which here is always 5.
                packgeBean.setProjectType(sort);
                bean = packgeBean;
                break;
        }
        return bean;
    }

    public static int getType(ProjectBean bean, int index) {
        if (bean == null) {
            // A null bean gives index minus 1, so index 3 gives 2.
            return index - 1;
        }
        return bean instanceof PackgeBean ? 2 : 1;
    }
}
