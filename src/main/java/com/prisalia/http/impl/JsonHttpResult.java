/*
 * Parses a response string into JSON and derives success, code and message from it. A reply
 * succeeds only when its signature verifies against the merchant key and resp_code is "00". A
 * digits-only string from HttpHelper is taken as a failed status code.
 */
package com.prisalia.http.impl;

import android.text.TextUtils;

import com.prisalia.http.HttpResult;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.utils.ToastDialogUtils;

import org.json.JSONObject;

/**
 * JSON解析HTTP请求结果
 */

public class JsonHttpResult implements HttpResult {

	protected JSONObject json;

	protected String respCode;
	protected String status;
	protected String message;
	protected boolean success = false;

	/*用于处理服务器返回结果各种可能存在的错误*/
	protected String rawResult;
	protected String errorMessage;

	/**
	 * 取得消息字符串
	 * @return Message
	 */
	@Override
	public String getMessage(){
		return message;
	}

	/**
	 * 解析返回结果，将其转化成JSONObject类型
	 * @param responseStr String 响应结果
	 */
	@Override
	public void parseResponse(String responseStr){

		try {

			ToastDialogUtils.noOpVarargs("responseStr:", responseStr);

			// Reset first, so if parsing throws, getJson returns an empty object rather than the
			// previous reply.
			json = new JSONObject();

			success = false;

			// An empty string takes the JSON branch; the constructor then throws and the catch
			// leaves success false.
			if(TextUtils.isEmpty(responseStr) || !TextUtils.isDigitsOnly(responseStr)){
				json = new JSONObject(responseStr);
				checkResponse();
			}else{
				// Example: "500" sets both code and message to "500" with success false.
				this.status = "1";
				message = responseStr;
				respCode = responseStr;
			}

		}catch (Exception e) {

			status = "1";
			success = false;

			message = e.getMessage();
		}
	}

	/**
	 * 更新接口返回结果
	 * @param success 成功标识
	 * @param message 结果信息
	 */
	protected void setResult(boolean success, String message){
		this.message = message;
		// status mirrors success as "0" or "1".
		this.status = success?"0":"1";
		this.success = success;
	}

	/**
	 * 返回服务器返回的响应结果
	 * @return JSONObject
	 */
	@Override
	public JSONObject getJson(){
		return json;
	}

	/**
	 * 取得错误码
	 * @return Code String
	 */
	@Override
	public String getCode(){
		return respCode;
	}

	/**
	 * 取得结果是否成功状态
	 * @return 是否成功
	 */
	@Override
	public boolean isSuccess(){
		return success;
	}

	@Override
	public int getErrorCode()
	{
		return 0;
	}

	/**
	 * 检查服务器返回的JSON结果信息是否正确
	 */
    public void checkResponse(){

		if(!TextUtils.isEmpty(rawResult)){
			respCode = rawResult;
			setResult(false, errorMessage);
		}

		if(json == null){

			setResult(false, "response is empty");

		}else if(!UrlRequestBuilder.verifySign(json, MerchantConfig.getMerchantKey(null))){

			setResult(false, "sign error");

		} else {

			// Missing keys give "" from optString, so a reply without resp_code fails.
			respCode = json.optString("resp_code");
			String desc = json.optString("resp_desc");
			message = desc;

			if("00".equals(respCode)){

				status = "0";
				setResult(true, message);

			}else{

				setResult(false, message);

			}
		}
	}
}
