/*
 * initViews sets up the WebView and the title bar from the intent extras, and initData then loads
 * key_url. Back steps through the page history before closing the screen, and finish adds the
 * slide-out when key_show_from_bottom is set.
 */
package com.pelrotia.pott.core.webview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.flow.presenter.BasePresenter;

/**
 * Shows a web page (protocols, about pages). Extras: key_url, key_title, key_hide_title_bar and
 * key_show_from_bottom (then it closes with the matching slide).
 */
public class WebViewActivity extends BaseCommonActivity<BasePresenter> {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // link to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title passed in by the caller wins over the page's own.
                if (TextUtils.isEmpty(getIntent().getStringExtra("key_title"))) {
                    updateTitle(title);
                }
            }
        });
        if (getIntent().getBooleanExtra("key_hide_title_bar", false)) {
            findViewById(R.id.layout_web_title_bar).setVisibility(View.GONE);
        }
        // The caller's title is shown at once. When it is empty, the page title from
        // onReceivedTitle replaces it once loaded.
        updateTitle(getIntent().getStringExtra("key_title"));
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("key_url");
        // Without key_url nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while there is one, and closes the screen only at the
        // first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default one; 0 gives no
        // enter animation for the screen beneath.
        if (getIntent().getBooleanExtra("key_show_from_bottom", false)) {
            overridePendingTransition(0, R.anim.slide_out_from_bottom);
        }
    }
}
