/*
 * Keeps the view between attachView and detachView, and builds a single lifecycle provider from
 * the activity when the presenter is created. Subclasses use view and context directly. view is
 * null before attach and after detach, so a result that arrives late must check it before touching
 * the screen.
 */
package com.ixvera.listener.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.mvp.contract.MVPContract;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Base presenter. Requests bind to the lifecycle of the activity (also for a fragment's presenter).
 */
public abstract class MVPPresenter<V extends MVPContract.View> implements MVPContract.Presenter<V> {
    protected V view;
    protected BaseActivity context;
    private final LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    public MVPPresenter(BaseActivity context) {
        this.context = context;
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(context);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Only drops the reference; requests already running are not cancelled here.
        view = null;
    }

    /**
     * The unchecked cast lets callers choose the event type parameter, but the provider underneath
     * emits Lifecycle.Event, so E must be that type.
     */
    @SuppressWarnings("unchecked")
    public <E> LifecycleProvider<E> getLifecycleProvider() {
        return (LifecycleProvider<E>) lifecycleProvider;
    }
}
