package com.prisalia.http;

import org.json.JSONObject;

/**
 * HTTP响应结果解析处理
 * 内部将响应字符串转成JSon格式，方便调用层处理
 */

public interface HttpResult {

	/**
	 * 取得消息字符串
	 * @return 消息
	 */
	String getMessage();

	/**
	 * 解析响应结果信息
	 * @param response String 响应结果
	 */
	void parseResponse(String response);

	/**
	 * 服务器返回结果
	 * 
	 * @return JSONObject
	 */
	JSONObject getJson();


	/**
	 * 返回错误码
	 * 
	 * @return String
	 */
	String getCode();

	/**
	 * 服务器返回的结果是否成功
	 * 
	 * @return boolean
	 */
	boolean isSuccess() ;

	/**
	 * 获取错误码
	 * @return int
	 */
	int getErrorCode();
}
