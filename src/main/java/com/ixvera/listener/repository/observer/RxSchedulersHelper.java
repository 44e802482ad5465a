/*
 * Transformer that subscribes upstream on the IO scheduler and delivers results on the Android
 * main thread, so callbacks may touch views. Apply it with compose before subscribing.
 */
package com.ixvera.listener.repository.observer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulersHelper {

    public static <T> ObservableTransformer<T, T> toMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
