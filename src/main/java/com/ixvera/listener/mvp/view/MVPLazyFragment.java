package com.ixvera.listener.mvp.view;

import com.ixvera.listener.mvp.contract.MVPContract;

/**
 * Page of a pager whose adapter resumes only the current page: onResume means "visible now",
 * on selecting the tab and on returning to the activity.
 */
public abstract class MVPLazyFragment<T extends MVPContract.Presenter> extends MVPFragment<T> {
    private boolean firstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstVisible) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentResume();
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentResume() {
    }
}
