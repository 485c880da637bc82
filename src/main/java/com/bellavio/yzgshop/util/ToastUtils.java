/*
 * Shows string messages through one Toast built from the application context and reused, changing
 * its text when the message differs; the resource-id overload makes a new Toast on each call.
 */
package com.bellavio.yzgshop.util;

import android.widget.Toast;

import com.bellavio.yzgshop.common.AppInfo;

public class ToastUtils {
	private static String lastMessage;
	private static Toast toast = null;
	private static long lastShowTime = 0L;
	private static long currentShowTime = 0L;

	public static void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(AppInfo.getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT);
			toast.show();
			lastShowTime = System.currentTimeMillis();
		} else {
			currentShowTime = System.currentTimeMillis();
			// lastMessage is not set when the Toast is first created, so a repeat of the first
			// message takes the setText branch once; a null message throws here once the Toast
			// exists.
			if (message.equals(lastMessage)) {
				if (currentShowTime - lastShowTime > 0) {
					toast.show();
				}
			} else {
				lastMessage = message;
				toast.setText(message);
				toast.show();
			}
		}
		lastShowTime = currentShowTime;

	}

	public static void showToast(int resId) {
		Toast toast = Toast.makeText(AppInfo.getInstance().getApplicationContext(), resId, Toast.LENGTH_SHORT);

		toast.show();

	}

}
