/*
 * Shows the about text. initView sets the title and asks the presenter for the text. The text
 * comes back through getAboutResult into tv_content, and failures come back through
 * getAboutResultError as a toast.
 */
package com.ixvera.listener.ui.activity;

import android.widget.TextView;

import com.ixvera.listener.R;
import com.ixvera.listener.bean.AboutUsBean;
import com.ixvera.listener.contract.AboutUsContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.AboutUsPresenter;

public class AboutUsActivity extends MVPActivity<AboutUsPresenter> implements AboutUsContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected AboutUsPresenter initPresenter() {
        return new AboutUsPresenter(mContext);
    }

    @Override
    protected void initView() {
        super.initView();
        setCenterTitle("关于我们");
        // The request starts after super.initView, so the base setup is done first.
        presenter.getAbout();
    }

    /**
     * tv_content is looked up on each call rather than bound; a null content shows as empty text.
     */
    @Override
    public void getAboutResult(AboutUsBean bean) {
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
    }

    @Override
    public void getAboutResultError(String msg) {
        showToast(msg);
    }
}
