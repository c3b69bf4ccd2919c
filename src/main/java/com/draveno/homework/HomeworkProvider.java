/*
 * Lets other modules ask the homework module for objects by path. getObject builds a new answer
 * popup for its one known path and returns null for every other path.
 */
package com.draveno.homework;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.draveno.homework.view.dialog.AnswerDetailDialog;
import com.draveno.inside.busniess.INormalProvider;

/**
 * The homework module's parts for other modules ("/homework/AnswerDetailDialog": the in-study
 * question popup). ROUTES is its ARouter group, registered at start, as no route table is
 * generated or scanned in this build.
 */
@Route(path = "/homework/index")
public class HomeworkProvider extends INormalProvider {

    /**
     * Registers "/homework/index" in group "homework" as a provider implemented by this class,
     * with no parameter map.
     */
    public static final IRouteGroup ROUTES = atlas -> atlas.put("/homework/index",
            RouteMeta.build(RouteType.PROVIDER, HomeworkProvider.class, "/homework/index", "homework", null, -1, Integer.MIN_VALUE));

    @Override
    public Object getObject(Context context, String path) {
        // Builds a new popup bound to the given context on every call, with nothing cached, and
        // returns null for any path other than this one.
        return "/homework/AnswerDetailDialog".equals(path) ? new AnswerDetailDialog(context) : null;
    }
}
