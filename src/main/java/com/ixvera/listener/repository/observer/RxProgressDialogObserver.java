/*
 * Counts running requests per context in RUNNING and keeps one ProgressDialog per context in
 * DIALOGS. onSubscribe raises the count and shows the dialog. onError and onComplete go through
 * dismissDialog, which lowers the count once per observer and hides the dialog at zero. When the
 * dialog is on, the context must be an Activity, because onSubscribe casts it.
 */
package com.ixvera.listener.repository.observer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.ixvera.commoncore.utils.ToastUtils;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows a progress dialog while the request runs (one per activity, shared by the requests running
 * in it) and hands the result to success or error. A failure without a server code reports -1.
 */
public abstract class RxProgressDialogObserver<T> implements Observer<T> {
    /**
     * Weak keys let an activity's entries disappear once the activity is no longer referenced, so
     * nothing removes them explicitly.
     */
    private static final Map<Context, ProgressDialog> DIALOGS = new WeakHashMap<>();
    private static final Map<Context, Integer> RUNNING = new WeakHashMap<>();

    /**
     * Public so the owner can dispose the request after onSubscribe has stored it.
     */
    public Disposable disposable;
    private final Context context;
    private boolean showDialog;

    public RxProgressDialogObserver(Context context) {
        this(context, true);
    }

    public RxProgressDialogObserver(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (showDialog) {
            // Example: two requests in one activity take the count from none to 1 and then to 2;
            // the first creates the dialog and the second reuses it.
            Integer running = RUNNING.get(context);
            RUNNING.put(context, running == null ? 1 : running + 1);
            ProgressDialog dialog = DIALOGS.get(context);
            if (dialog == null) {
                dialog = new ProgressDialog(context);
                dialog.setMessage("加载中...");
                DIALOGS.put(context, dialog);
            }
            // Not shown again if another request already shows it, and not shown while the
            // activity is finishing.
            if (!dialog.isShowing() && !((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onNext(T t) {
        // onNext leaves the dialog up; it goes away only on onComplete or onError.
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        // The count is lowered before error handling, so a subclass error that starts a new
        // request counts from the right base.
        dismissDialog();
        if (e instanceof ApiException) {
            error(e.getMessage(), ((ApiException) e).code);
        } else {
            // Any other failure, including IO and parse errors, lands here.
            error("网络异常", -1);
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (!showDialog) {
            return;
        }
        // Cleared so that a second terminal call on this observer cannot lower the count twice.
        // Example: with two running, the first to finish takes 2 to 1 and keeps the dialog; the
        // second takes 1 to 0 and dismisses it.
        showDialog = false;
        int running = RUNNING.get(context) - 1;
        RUNNING.put(context, running);
        ProgressDialog dialog = DIALOGS.get(context);
        if (running == 0 && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract void success(T t);

    /**
     * By default shows the message as a toast; overriders call super if they still want the toast.
     */
    protected void error(String message, int code) {
        ToastUtils.show(context, message);
    }
}
