package com.draveno.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draveno.common.CommonAppConfig;
import com.draveno.common.R;
import com.draveno.common.api.CommonAPI;
import com.draveno.common.bean.NewsDetailBean;
import com.draveno.common.server.observer.DefaultObserver;

/**
 * A web page in the app: an address (with addArgs the user's uid and token are appended), or a news
 * article by "id" and "title", whose content the server sends.
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    public static void forward(Context context, String url, boolean addArgs) {
        if (addArgs) {
            url += (url.contains("?") ? "&" : "?") + "uid=" + CommonAppConfig.getUid() + "&token=" + CommonAppConfig.getToken();
        }
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url));
    }

    public static void forwardOriginal(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtras(bundle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void init() {
        mWebView = findViewById(R.id.webView);
        mWebView.setWebViewClient(new WebViewClient());
        String id = getIntent().getStringExtra("id");
        if (id == null) {
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    setTabTitle(title);
                }
            });
            mWebView.loadUrl(getIntent().getStringExtra("url"));
            return;
        }
        setTabTitle(getIntent().getStringExtra("title"));
        CommonAPI.getNewsDetail(id).compose(bindToLifecycle()).subscribe(new DefaultObserver<NewsDetailBean>() {
            @Override
            public void onNext(NewsDetailBean bean) {
                mWebView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
            }
        });
    }
}
