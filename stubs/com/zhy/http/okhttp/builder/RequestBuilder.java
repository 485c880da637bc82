package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Part of the okhttputils replacement: the URL, tag and headers every POST builder shares.
 */
@SuppressWarnings("unchecked")
public abstract class RequestBuilder<B extends RequestBuilder<B>> {
    protected String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    public B tag(Object tag) {
        this.tag = tag;
        return (B) this;
    }

    public B headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return (B) this;
    }

    protected abstract RequestBody body();

    public RequestCall build() {
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // A null header value becomes an empty string here, where okhttp's Headers.Builder
            // throws on a null value.
            headerBuilder.add(header.getKey(), header.getValue() == null ? "" : header.getValue());
        }
        Request request = new Request.Builder().url(url).tag(tag).headers(headerBuilder.build()).post(body()).build();
        return new RequestCall(request);
    }
}
