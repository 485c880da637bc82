/*
 * Base class for prepay requests: it fixes the endpoint path to appOrder/prePay and passes fixed
 * codes to SecureBaseRequest, leaving params for subclasses to fill.
 */
package com.prisalia.sicpaysdk.httpinterface.prepay;

import com.prisalia.base.LoadingView;
import com.prisalia.sicpaysdk.httpinterface.secure.SecureBaseRequest;

public abstract class PrePayRequest extends SecureBaseRequest {
	protected String params = "";

	public PrePayRequest(LoadingView resp) {
		super(resp, "01", "100003");
	}

	@Override
	public String getUrl() {
		return "appOrder/prePay";
	}
}
