/*
 * Fragment base that spreads presenter setup across the lifecycle: onCreate builds it via
 * initPresenter, onActivityCreated attaches this view, and onDestroy detaches it. Between onCreate
 * and onActivityCreated the presenter exists but has no view attached yet.
 */
package com.ixvera.listener.mvp.view;

import android.os.Bundle;

import com.ixvera.listener.base.view.BaseFragment;
import com.ixvera.listener.mvp.contract.MVPContract;

/**
 * MVP模式的Fragment基类
 *
 * @param <T> 该视图中的Presenter
 */
public abstract class MVPFragment<T extends MVPContract.Presenter> extends BaseFragment implements MVPContract.View {
    public T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null result is allowed; the later attach and detach steps both check for it.
        presenter = initPresenter();
    }

    /**
     * 返回的Presenter
     */
    protected abstract T initPresenter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != presenter) {
            presenter.detachView();
        }
    }
}
