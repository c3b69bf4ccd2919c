package com.draveno.common.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draveno.common.CommonAppConfig;
import com.draveno.common.R;

/**
 * A web page in the app; with addArgs the user's uid and token are appended to the address.
 */
public class WebViewActivity extends BaseActivity {

    public static void forward(Context context, String url, boolean addArgs) {
        if (addArgs) {
            url += (url.contains("?") ? "&" : "?") + "uid=" + CommonAppConfig.getUid() + "&token=" + CommonAppConfig.getToken();
        }
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void init() {
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTabTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
