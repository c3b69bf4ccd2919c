// Stand-in for the Alipay app-payment SDK (billing): the payment is not made; resultStatus "6001" (not paid) unless
// the setting "alipay.resultStatus" says otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", System.getProperty("alipay.resultStatus", "6001"));
        return result;
    }
}
