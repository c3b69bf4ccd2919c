/*
 * Initializes third-party SDKs at application start: debug flags, crash reporting, push and IM
 * messaging, routing and share tracing. The debug state comes from the installed APK and also
 * turns on router logging and leak detection. In LeakCanary's analyzer process it returns before
 * the router and share tracing are set up.
 */
package com.telvivia.wangxiao;

import android.app.Application;

import cn.net.shoot.sharetracesdk.ShareTrace;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draveno.homework.HomeworkProvider;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.draveno.common.CommonAppConfig;
import com.draveno.common.utils.DebugUtil;
import com.draveno.common.utils.L;
import com.draveno.common.utils.SystemUtil;
import com.draveno.im.utils.ImMessageUtil;
import com.draveno.im.utils.ImPushUtil;

/**
 * 初始化第三方
 */
public class InitHelper {

    /**
     *  初始化
     */
    public void startInit(Application application) {
        init(application);
    }



    private void init(Application application) {
        //腾信bugly
        boolean isDebug = SystemUtil.isApkInDebug(application);
        // The same flag drives logging and the DebugUtil checks elsewhere in the app.
        L.setDeBug(isDebug);
        DebugUtil.setDeBug(isDebug);
        CrashReport.initCrashReport(application);
        CrashReport.setAppVersion(application, CommonAppConfig.getVersion());
        ImPushUtil.getInstance().init(application,isDebug);

        ImMessageUtil.getInstance().init();

        //路由
        if (isDebug){
            ARouter.openLog();
            ARouter.openDebug();
            LeakCanary.install(application);
            if (LeakCanary.isInAnalyzerProcess(application)) {
                return;
            }
        }
        ARouter.init(EducationApplication.sInstance);
        // Registers the homework module's route group after the router is initialized.
        ARouter.getInstance().addRouteGroup(HomeworkProvider.ROUTES);

        ShareTrace.init(application);

    }
}
