/*
 * Contract for a screen that shows messages, shows and hides a cancelable loading indicator, and
 * supplies its Context.
 */
package com.prisalia.base;

import android.content.Context;
import android.content.DialogInterface;

public interface LoadingView {

	/**
	 * 显示消息
	 * 
	 * @param message
	 */
	void showMessage(String message);

	/**
	 * 加载中
	 * 
	 *
	 */
	void showLoading(DialogInterface.OnCancelListener listener);

	/**
	 * 加载完成
	 * 
	 *
	 */
	void dismissLoading();
		
	/**
	 * 获取上下文
	 * 
	 * @return
	 */
	Context getContext();
}
