// Stand-in for the Alipay app-payment SDK (billing): the payment is not made (resultStatus "6001"); only a test's
// own call to setResultStatus gives another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        // Only resultStatus is set, whereas Alipay's result map also carries result and memo.
        result.put("resultStatus", sResultStatus);
        return result;
    }
}
