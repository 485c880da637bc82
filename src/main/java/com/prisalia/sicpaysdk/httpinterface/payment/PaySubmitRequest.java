/*
 * Encrypted pay-submit call on appSDK/paySubmit.do with msgType "01" and tranCode "100005". submit
 * and submitWithKey store the bank code and auth code, then call sendRequest. buildRequest swaps
 * the agency id on the EncryptedRequest for the code from MerchantInfo.
 */
package com.prisalia.sicpaysdk.httpinterface.payment;

import com.prisalia.base.LoadingView;
import com.prisalia.http.RequestBuilder;
import com.prisalia.sicpaysdk.MerchantInfo;
import com.prisalia.sicpaysdk.httpinterface.secure.EncryptedRequest;
import com.prisalia.sicpaysdk.httpinterface.secure.SecureBaseRequest;

public abstract class PaySubmitRequest extends SecureBaseRequest {

    public PaySubmitRequest(LoadingView context) {
        super(context, "01", "100005");
    }

    protected String bankCode;
    protected String authCode;

    public void submit(String bankCode) {
        this.bankCode = bankCode;
        // authCode is cleared on each plain submit so a value from an earlier submitWithKey is
        // never sent again.
        this.authCode = "";
        sendRequest();
    }

    public void submitWithKey(String bankCode, String authCode) {
        this.bankCode = bankCode;
        this.authCode = authCode;
        sendRequest();
    }

    @Override
    public String getUrl() {
        return "appSDK/paySubmit.do";
    }

    @Override
    protected RequestBuilder buildRequest() {
        RequestBuilder http = super.buildRequest();
        // The check holds for the builder made by SecureBaseRequest. setAgencyId ignores an empty
        // code, so the MerchantConfig code set in the EncryptedRequest constructor then stays.
        if (http instanceof EncryptedRequest) {
            String agencyId = MerchantInfo.getMerchantCode(context.getContext());
            ((EncryptedRequest) http).setAgencyId(agencyId);
        }
        return http;
    }


}
