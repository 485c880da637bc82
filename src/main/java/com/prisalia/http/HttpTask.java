/*
 * Base for one request. As a TaskCallback it builds its RequestBuilder and receives its
 * HttpResult. The executing task records its progress through setStatus and calls dismissDialog
 * when cancelled.
 */
package com.prisalia.http;

/**
 * 异步HTTP请求抽象类，可以继承实现自己的RequestBuilder和HttpResult
 * 然后调用 {@link com.prisalia.http.impl.ApiTask#executeTask(HttpAsyncTask, HttpTask...)} 执行。
 * {@link #createRequest()} 方法返回请求。
 * HttpResult 包含服务器返回结果
 */

public abstract class HttpTask implements TaskCallback {

	HttpTaskStatus status;
	HttpResult result;

	/**
	 * 设置当前任务状态
	 * @param status 状态
	 */
	public void setStatus(HttpTaskStatus status){
		this.status = status;
	}

	/**
	 * 关闭当前弹出框
	 */
	public abstract void dismissDialog();

	/**
	 * 返回请求结果
	 * @return HttpResult
	 */
	public HttpResult getResult(){
		return result;
	}

}
