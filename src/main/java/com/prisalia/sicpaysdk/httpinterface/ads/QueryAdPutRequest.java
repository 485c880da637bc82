/*
 * Ad-display query that posts to comm/QueryAdPut.do and gets the AdResponseParser handling from
 * AdBaseRequest.
 */
package com.prisalia.sicpaysdk.httpinterface.ads;

import com.prisalia.base.LoadingView;

/**
 * 广告展示请求
 */
public abstract class QueryAdPutRequest extends AdBaseRequest {

    public QueryAdPutRequest(LoadingView context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "comm/QueryAdPut.do";
    }
}
