/*
 * Ad-click call to comm/ClickAdPutRequest's endpoint that runs without a loading dialog. On
 * success it passes the parsed JSON to onJsonResult. On failure it shows the message, except for
 * result code "100026".
 */
package com.prisalia.sicpaysdk.httpinterface.ads;

import com.prisalia.base.LoadingView;
import com.prisalia.http.HttpResult;

import org.json.JSONObject;

/**
 * 广告点击请求
 */
public abstract class ClickAdPutRequest extends AdBaseRequest {

    public ClickAdPutRequest(LoadingView context) {
        super(context);
        // Turned off in the constructor so every click request runs without a dialog, before any
        // send.
        setShowDialog(false);
    }

    @Override
    public void onResult(HttpResult result) {
            context.dismissLoading();
            JSONObject json = result.getJson();
            // response success
            if (result.isSuccess()) {
                onJsonResult(json);
            } else {
                // A failure whose code is "100026" is dropped without a message; every other
                // failure code shows one.
                if (!"100026".equals(result.getCode())) {
                    showMessage();
                }
            }
    }

    @Override
    public String getUrl() {
        return "comm/ClickAdPut.do";
    }
}
