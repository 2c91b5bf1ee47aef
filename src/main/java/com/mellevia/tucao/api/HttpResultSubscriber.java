package com.mellevia.tucao.api;

import rx.Subscriber;

/**
 * Hands a result to onSuccess and any failure to onFiled: the server's message for a failing
 * result, a generic network message otherwise.
 */
public abstract class HttpResultSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    public abstract void onFiled(String message);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof DialogCallException) {
            onFiled(((DialogCallException) e).message);
        } else {
            onFiled("网络错误，请稍后重试");
        }
    }

    @Override
    public void onCompleted() {
    }
}
