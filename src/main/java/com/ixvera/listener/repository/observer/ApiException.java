package com.ixvera.listener.repository.observer;

/**
 * A reply whose code is not the success code.
 */
class ApiException extends RuntimeException {
    final int code;

    ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
