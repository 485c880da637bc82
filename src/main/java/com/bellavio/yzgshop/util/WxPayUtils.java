/*
 * Builds the WeChat Open SDK payment request from an order map and checks that the installed
 * WeChat app can pay.
 */
package com.bellavio.yzgshop.util;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

public class WxPayUtils {
	private static PayReq req = new PayReq();

	/**
	 * One static PayReq is overwritten and returned on every call, so an object returned earlier
	 * changes with later calls; a missing key leaves its field null.
	 */
	public static PayReq buildPayReq(HashMap<String, String> resultunifiedorder) {
		req.appId = resultunifiedorder.get("appid");
		req.partnerId = resultunifiedorder.get("partnerid");
		req.prepayId = resultunifiedorder.get("prepayid");
		req.packageValue = resultunifiedorder.get("package");
		req.nonceStr = resultunifiedorder.get("noncestr");
		req.timeStamp = resultunifiedorder.get("timestamp");
		req.sign = resultunifiedorder.get("sign");
		return req;
	}

	public static boolean checkWxPayAvailable(IWXAPI msgApi) {
		// Returns false after a toast when WeChat is not installed or its supported API level is
		// below PAY_SUPPORTED_SDK_INT.
		if (!msgApi.isWXAppInstalled() || msgApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
			if (!msgApi.isWXAppInstalled()) {
				ToastUtils.showToast("没有安装微信");
			} else if (msgApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
				ToastUtils.showToast("当前版本不支持支付功能");
			} else {
				ToastUtils.showToast("");
			}
			return false;
		} else {
			return true;
		}
	}
}
