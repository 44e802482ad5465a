/*
 * Shows one message. The MessageBean passed from the list supplies the id for the detail request.
 * The bean returned by the presenter replaces it before its content is rendered. getHtmlData wraps
 * that content in an HTML page with a viewport meta tag and an image width cap, topped by a header
 * holding the title, the formatted creation time and the read count.
 */
package com.ixvera.listener.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.DateUtils;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.MessageBean;
import com.ixvera.listener.contract.MessageDetailContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.MessageDetailPresenter;

public class MessageDetailActivity extends MVPActivity<MessageDetailPresenter> implements MessageDetailContract.View {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.center_title)
    TextView tvCenterTitle;

    MessageBean messageBean;

    @Override
    protected void initView() {
        // The bean comes from the extra that MessageActivity puts under message_data; only its id
        // is used before the detail result arrives.
        messageBean = (MessageBean) getIntent().getSerializableExtra("message_data");
        tvCenterTitle.setText("消息详情");
        // The id is turned into a string by prefixing an empty string.
        presenter.getMessageDetail("" + messageBean.getId());
    }

    /**
     * Applies the display settings, then loads the built page as data with a null base URL.
     */
    private void initWebView(String content) {
        //声明WebSettings子类 获得当前webView的设置
        WebSettings webSettings = mWebView.getSettings();
        //内容缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //不启用支持缩放
        webSettings.setSupportZoom(false);
        //不显示webView缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //支持viewport
        webSettings.setUseWideViewPort(true);
        //设置支持javaScript 脚本
        webSettings.setJavaScriptEnabled(true);

        //加载数据
        mWebView.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "UTF-8", null);
    }

    public String getHtmlData(String content) {
        // createtime is parsed as seconds and multiplied by 1000 for milliseconds, so a value of
        // 60 becomes 60000 before DateUtils formats it.
        String head = "<p style=\"float: center;\">" +messageBean.getTitle()+ "</p>" +
                "<div>" +
                "<span style=\"color:gray;\">" +
                DateUtils.longToTime(Long.parseLong(messageBean.getCreatetime())*1000,"yyyy年MM月dd日 HH时mm分")+
                "</span>" +
                "<span style=\"color:gray; float: right;\">阅读量：" +messageBean.getNum()+ "</span>" ;
        // The img rule caps images at the page width, and the viewport tag disables user scaling.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"+head+"<p>"
                +content+"</p>"+"</body></html>";

    }


    @Override
    public void getMessageDetailSuccess(MessageBean msgBean) {
        // Replacing the bean first makes the header in getHtmlData use the fresh title, time and
        // read count.
        messageBean = msgBean;
        initWebView(msgBean.getContent());
    }

    @Override
    public void getMessageDetailError(String msg) {
        showToast(msg);
    }

    @Override
    protected MessageDetailPresenter initPresenter() {
        return  new MessageDetailPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_normal_webview;
    }
}
