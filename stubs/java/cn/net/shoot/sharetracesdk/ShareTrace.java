// Stand-in for the ShareTrace install-attribution SDK: it only records that it was initialised.
package cn.net.shoot.sharetracesdk;

import android.app.Application;

public class ShareTrace {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }
}
