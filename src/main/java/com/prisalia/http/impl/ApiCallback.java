package com.prisalia.http.impl;

import org.json.JSONObject;

/**
 * 具体执行的HTTP请求需要由子类实现
 */

public interface ApiCallback {

	/**
	 * 请求地址需要由子类给出
	 * @return 请求地址
	 */
	String getUrl();

	/**
	 * 请求服务器完成后，返回服务通信结果
	 * @param object JSON格式信息
	 */
	void onJsonResult(JSONObject object);
}
