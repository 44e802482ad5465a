/*
 * Activity base that ties a presenter to the screen: initInjection builds it through the
 * subclass's initPresenter and attaches this view, and onDestroy detaches it after the base
 * teardown has run. A null presenter is allowed and simply skips both the attach and the detach.
 */
package com.ixvera.listener.mvp.view;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.mvp.contract.MVPContract;

/**
 * MVP模式的Activity基类
 *
 * @param <T> 该视图中的Presenter
 */
public abstract class MVPActivity<T extends MVPContract.Presenter> extends BaseActivity implements MVPContract.View {
    public T presenter;

    @Override
    protected void initInjection() {
        presenter = initPresenter();

        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    /**
     * 初始化Presenter
     */
    protected abstract T initPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != presenter) {
            presenter.detachView();
        }
    }
}
