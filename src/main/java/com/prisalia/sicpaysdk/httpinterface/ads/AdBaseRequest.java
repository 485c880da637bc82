/*
 * Base for the plain (unencrypted) ad requests: every subclass has its response parsed by
 * AdResponseParser instead of the default result type of ApiTask.
 */
package com.prisalia.sicpaysdk.httpinterface.ads;

import com.prisalia.base.LoadingView;
import com.prisalia.http.HttpResult;
import com.prisalia.http.impl.ApiTask;

public abstract class AdBaseRequest extends ApiTask {

    public AdBaseRequest(LoadingView context) {
        super(context);
    }

    @Override
    public HttpResult getResult() {
        return new AdResponseParser();
    }
}
