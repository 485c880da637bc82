package com.prisalia.http;

/**
 * 异步HTTP请求事件监听类
 * 由于Android需要在UI主线程中完成UI提示处理，因此所有HTTP请求均异步完成，等完成时，回调通知。
 */

public interface TaskCallback{

	/**
	 * 返回HTTP请求基础信息辅助类，由于不同的请求方式，因此需要由回调类提供
	 * @return RequestBuilder
	 */
	RequestBuilder createRequest();

	/**
	 * HTTP请求完成时，回调
	 * @param result HttpResult
	 */
	void onResult(HttpResult result);


}
