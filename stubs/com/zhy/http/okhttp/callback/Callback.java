package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/**
 * Part of the okhttputils replacement: turns the response into T off the main thread, then gets
 * the result or the failure on the main thread.
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Exception e);

    public abstract void onResponse(T response);
}
