package com.ixvera.listener.repository.observer;

import com.ixvera.listener.bean.ResponseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Unwraps the envelope: code 1 gives data, any other code an ApiException with code and msg.
 */
public class RxBaseFunc<T> implements Function<ResponseBean<T>, ObservableSource<T>> {
    private static final int SUCCESS = 1;

    @Override
    public ObservableSource<T> apply(ResponseBean<T> response) {
        if (response.getCode() == SUCCESS) {
            return Observable.just(response.getData());
        }
        return Observable.error(new ApiException(response.getCode(), response.getMsg()));
    }
}
