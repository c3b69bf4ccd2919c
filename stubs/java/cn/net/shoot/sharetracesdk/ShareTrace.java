// Stand-in for the ShareTrace install-attribution SDK: the parameters of the link that brought the install come
// from the setting "sharetrace.params" (none set: no install data).
package cn.net.shoot.sharetracesdk;

import android.app.Application;

public class ShareTrace {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        String params = System.getProperty("sharetrace.params");
        // Answers synchronously on the caller's thread, whereas the real SDK answers later.
        if (sApplication == null || params == null) {
            listener.onError(-1, "no install data");
        } else {
            AppData data = new AppData();
            data.paramsData = params;
            listener.onInstall(data);
        }
    }
}
