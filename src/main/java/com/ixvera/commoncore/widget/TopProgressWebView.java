/*
 * Shows a horizontal progress bar along the top of the web page while it loads.
 */
package com.ixvera.commoncore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ixvera.commoncore.utils.DensityUtil;

/**
 * A WebView with a thin loading bar along its top edge.
 */
public class TopProgressWebView extends WebView {

    public TopProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is added as a child 3dp high spanning the full width, at position 0,0 of the
        // WebView.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 3), 0, 0));
        // This chrome client drives the bar. Setting another WebChromeClient later replaces it,
        // and the bar then stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports less.
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
            }
        });
    }
}
