/*
 * Base for encrypted API tasks. buildRequest makes an EncryptedRequest for the subclass URL,
 * msgType and tranCode, and stamps it with a request id. getResult gives an EncryptedResponse
 * expecting that same id back. onJsonResult hands the reply's body to the subclass processBody. If
 * getResult runs before buildRequest, reqId is still null and the id check in EncryptedResponse is
 * skipped.
 */
package com.prisalia.sicpaysdk.httpinterface.secure;

import android.text.TextUtils;

import com.prisalia.base.LoadingView;
import com.prisalia.http.HttpResult;
import com.prisalia.http.RequestBuilder;
import com.prisalia.http.impl.ApiTask;

import org.json.JSONObject;

// 通过该基础类将返回结果改为xml格式
public abstract class SecureBaseRequest extends ApiTask {

    public abstract void processBody(JSONObject body);

    public SecureBaseRequest(LoadingView context, String msgType, String tranCode) {
        super(context);
        this.msgType = msgType;
        this.tranCode = tranCode;
    }

    protected String msgType, tranCode;
    protected String reqId, presetReqId;

    @Override
    public void onJsonResult(JSONObject result) {
        JSONObject body = result.optJSONObject("body");
        // A reply without a body still reaches processBody, as an empty object, so subclasses
        // never get null.
        if (body == null) {
            body = new JSONObject();
        }
        JSONObject head = result.optJSONObject("head");

        processBody(body);
    }

    @Override
    public HttpResult getResult() {
        // Reads reqId set in buildRequest, so the parser can reject a reply meant for another
        // request.
        return new EncryptedResponse(context.getContext(), reqId);
    }

    @Override
    protected RequestBuilder buildRequest() {
        EncryptedRequest http = new EncryptedRequest(context.getContext(), getUrl(), msgType, tranCode);

        // Without a preset id, the current time in milliseconds is used, so two builds in the same
        // millisecond get the same id.
        if (TextUtils.isEmpty(presetReqId)) {
            reqId = String.valueOf(System.currentTimeMillis());
        } else {
            reqId = presetReqId;
        }
        http.setReqMsgId(reqId);
        return http;
    }

}
