/*
 * Shows a title and an HTML fragment taken from the Intent. The fragment is wrapped in a page with
 * a device-width, non-zoomable viewport and a rule that keeps images within the screen width.
 */
package com.ixvera.listener.ui.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.listener.R;
import com.ixvera.listener.base.view.BaseActivity;

/**
 * Shows an agreement text: extras "title" and "content" (HTML).
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.center_title)
    TextView tvCenterTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    protected void initView() {
        super.initView();
        tvCenterTitle.setText(getIntent().getStringExtra("title"));
        // Wide viewport plus overview mode makes the page honour its viewport tag and fit the
        // content to the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // A missing content extra is joined in as the text "null".
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                + getIntent().getStringExtra("content") + "</body></html>";
        // With a null base URL the page loads as about:blank, so relative links and images in the
        // content have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
