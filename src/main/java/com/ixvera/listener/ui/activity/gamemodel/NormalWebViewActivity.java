/*
 * Shows a web page in a progress web view: the "title" and "url" intent extras fill the top bar
 * and the page, which loads once in initView.
 */
package com.ixvera.listener.ui.activity.gamemodel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.widget.TopProgressWebView;
import com.ixvera.listener.R;
import com.ixvera.listener.base.view.BaseActivity;

/**
 * Web page from the "url" extra; "title" on top.
 */
public class NormalWebViewActivity extends BaseActivity {

    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.webVi_message_details)
    TopProgressWebView webViMessageDetails;
    @BindView(R.id.view_title)
    View view_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_rules;
    }

    @Override
    protected void initView() {
        super.initView();
        centerTitle.setText(getIntent().getStringExtra("title"));
        // JavaScript is turned on before loadUrl so the page's scripts run on the first load.
        webViMessageDetails.getSettings().setJavaScriptEnabled(true);
        webViMessageDetails.loadUrl(getIntent().getStringExtra("url"));
    }

    public void onClick() {
        finish();
    }
}
