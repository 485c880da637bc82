/*
 * Encrypted bill query on appSDK/queryBill.do. It uses the same msgType and tranCode as
 * PaySubmitRequest and likewise replaces the agency id with the MerchantInfo merchant code.
 */
package com.prisalia.sicpaysdk.httpinterface.payment;

import com.prisalia.base.LoadingView;
import com.prisalia.http.RequestBuilder;
import com.prisalia.sicpaysdk.MerchantInfo;
import com.prisalia.sicpaysdk.httpinterface.secure.EncryptedRequest;
import com.prisalia.sicpaysdk.httpinterface.secure.SecureBaseRequest;

public abstract class QueryBillRequest extends SecureBaseRequest {

    public QueryBillRequest(LoadingView context) {
        super(context, "01", "100005");
    }

    @Override
    public String getUrl() {
        return "appSDK/queryBill.do";
    }

    @Override
    protected RequestBuilder buildRequest() {
        RequestBuilder http = super.buildRequest();
        // An empty merchant code leaves the agency id from the EncryptedRequest constructor in
        // place, because setAgencyId ignores empty values.
        if (http instanceof EncryptedRequest) {
            String agencyId = MerchantInfo.getMerchantCode(context.getContext());
            ((EncryptedRequest) http).setAgencyId(agencyId);
        }
        return http;
    }
}
