package com.galbetor.huaandao.http;

/**
 * Answer of an {@link OkHttp} request, delivered on the main thread: success gets the envelope's
 * data as text, error a message that can be shown to the user.
 */
public abstract class HttpCallBack<T> {

    /**
     * With OkHttp T is String: the data as text, or "null" when it is absent.
     */
    public abstract void success(T t);

    public abstract void error(String msg);
}
