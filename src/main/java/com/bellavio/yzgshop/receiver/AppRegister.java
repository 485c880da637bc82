/*
 * On every broadcast it receives, creates a WeChat API handle for WX_APP_ID and registers the app
 * with WeChat under that id.
 */
package com.bellavio.yzgshop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, WX_APP_ID);

		// 将该app注册到微信
		msgApi.registerApp(WX_APP_ID);
	}
}
