/*
 * Pairs a toast-showing view contract with a presenter contract that attaches and detaches one
 * view of a given type.
 */
package com.ixvera.listener.mvp.contract;

public interface MVPContract {

    interface View {
        void showToast(String content);

        void showToast(int resId);
    }

    interface Presenter<T extends View> {
        void attachView(T view);

        void detachView();
    }
}
