/*
 * Opens the detail screen that matches a project bean's concrete type, passing the bean as the
 * "data" extra. forward is the entry point: a plain ProjectBean is first rebuilt as a subclass
 * chosen by its project type. forwardByClass then maps the subclass to an activity and starts it,
 * with transition options when they are given. The three-argument forward sends users who are not
 * logged in to the login route instead.
 */
package com.draveno.detail.business;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;

import com.draveno.common.CommonAppConfig;
import com.draveno.common.utils.RouteUtil;
import com.draveno.detail.content.view.activity.ContentInsDetailActivity;
import com.draveno.detail.course.view.activity.CourseInsDeatailActivity;
import com.draveno.detail.live.view.activity.LiveInsDetailActivity;
import com.draveno.detail.packge.view.activity.PackgeInsDetailActivity;
import com.draveno.inside.bean.ContentBean;
import com.draveno.inside.bean.CourseBean;
import com.draveno.inside.bean.LiveBean;
import com.draveno.inside.bean.PackgeBean;
import com.draveno.inside.bean.ProjectBean;

public class IntentInsHelper {

    public static <E extends ProjectBean> void forwardByClass(Context context, Intent intent
            , E e, ActivityOptionsCompat options) {
        if (context == null || e == null) {
            return;
        }
        // ProjectBean.class marks no match, so any bean that is not one of the four subclasses
        // returns without starting an activity.
        Class clazz = ProjectBean.class;
        if (e instanceof CourseBean) {
            clazz = CourseInsDeatailActivity.class;
        } else if (e instanceof LiveBean) {
            clazz = LiveInsDetailActivity.class;
        } else if (e instanceof ContentBean) {
            clazz = ContentInsDetailActivity.class;
        } else if (e instanceof PackgeBean) {
            clazz = PackgeInsDetailActivity.class;
        }
        if (clazz == ProjectBean.class) {
            return;
        }
        intent.setClass(context, clazz);
        intent.putExtra("data", e);
        if (options == null) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent, options.toBundle());
        }

    }

    public static <E extends ProjectBean> void forward(Context context, Intent intent
            , E e, ActivityOptionsCompat options) {
        if (context == null || e == null) {
            return;
        }
        //如果是父类，进行转型
        if (e.getClass() == ProjectBean.class) {
            ProjectBean bean = null;
            // Type 0 becomes a ContentBean, 1 a CourseBean, 2 to 4 a LiveBean and 5 a PackgeBean;
            // any other value leaves bean null, which forwardByClass ignores.
            switch (e.getProjectType()) {
                case 0:
                    bean = new ContentBean().copyBaseInfo(e);
                    break;
                case 1:
                    bean = new CourseBean().copyBaseInfo(e);
                    break;
                case 2:
                case 3:
                case 4:
                    bean = new LiveBean().copyBaseInfo(e);
                    break;
                case 5:
                    bean = new PackgeBean().copyBaseInfo(e);
                    break;
            }
            forwardByClass(context, intent, bean, options);
        }
        // For a plain ProjectBean this second call finds no matching subclass and returns, so only
        // the converted bean opens a screen.
        forwardByClass(context,intent,e,options);

    }

    public static <E extends ProjectBean> void forward(Context context, Intent intent, E e) {
        if (!CommonAppConfig.isLogin()) {
            RouteUtil.forwardLogin();
            return;
        }
        // Passing null options makes forwardByClass call startActivity without a bundle.
        forward(context, intent, e, null);
    }
}
