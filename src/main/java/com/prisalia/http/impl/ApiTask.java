/*
 * Drives one API call from a LoadingView screen. sendRequest checks that the network is enabled,
 * then runs this task in a fresh BatchHttpTask. That task first calls createRequest, which shows
 * the loading dialog and collects the URL path, parameters and files. Later it calls onResult,
 * which closes the dialog and either passes the JSON to onJsonResult or shows a localized error
 * toast. The dialog's cancel listener reads asyncTask, so cancelling the dialog cancels the
 * request.
 */
package com.prisalia.http.impl;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.prisalia.R;
import com.prisalia.base.LoadingView;
import com.prisalia.http.HttpAsyncTask;
import com.prisalia.http.HttpResult;
import com.prisalia.http.HttpTask;
import com.prisalia.http.RequestBuilder;
import com.prisalia.utils.SdkRunInfo;
import com.prisalia.utils.ToastDialogUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * 最基础的HTTP请求，提供了请求页等待对话框，统一处理请求结果消息
 * See also: 执行请求 {@link #executeTask(HttpAsyncTask, HttpTask...)}<br>
 * {@link #getResult()}<br>
 * {@link ApiCallback#getUrl()}
 */

public abstract class ApiTask extends HttpTask implements ApiCallback {
	protected LoadingView context;
	/**
	 * Error text shown by showMessage; onResult sets it from the localized server message.
	 */
	protected String message;
	protected HttpAsyncTask asyncTask;
	protected JSONObject responseJson;
	protected HttpResult response;
	/**
	 * 是否显示等待对话框
	 */
	boolean showDialog = true;

	public ApiTask(LoadingView view)
	{
		this.context = view;
	}

 	/**
 	 * From Android 3.0 on, the tasks run on the AsyncTask thread pool, where plain execute would
 	 * run AsyncTasks one at a time; older versions fall back to execute.
 	 */
 	public static void executeTask(HttpAsyncTask httpAsyncTask, HttpTask...httpTasks) {
		//处理支持多线程并发的问题
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			//android 3.0以上的处理方式
			httpAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, httpTasks);
		}else{
			httpAsyncTask.execute(httpTasks);
		}
	}

	/**
	 * 取得错误代码对应的语言资源ID
	 * @param code 服务器返回的错误代码
	 * @return int
	 */
	int getResourceId(String code){
		// Example: code "1001" looks up the string resource prisalia_server_resp_code_1001.
		// getIdentifier returns 0 when no such resource exists, so 0 means there is no
		// translation.
		int resId = 0;
		try{
			resId = context.getContext().getResources().getIdentifier(
					String.format("prisalia_server_resp_code_%s", code),
					"string",
					context.getContext().getPackageName());
		}catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}

	/**
	 * 本地化错误信息
	 * @param code 服务器返回的错误代码
	 * @param message 服务器返回的默认错误信息
	 * @return 本地化后的错误信息，没有对应资源时返回默认错误信息
	 */
	String localize(String code, String message){

		int resId = getResourceId(code);

		// Only a found resource replaces the server's message; otherwise the message passed in
		// comes back unchanged.
		if(resId > 0){
			/*找到对应的异常信息，更新为国际化的提示信息*/
			context.getContext().getString(resId);
			try{
				message = context.getContext().getString(resId);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return message;
	}

	/**
	 * 取得请求参数
	 * @return ContentValues
	 */
	public ContentValues getParams(){
		return null;
	}

	/**
	 * 请求完成后，根据服务器返回结果判断，并给予相关提示
	 */
	@Override
	public void onResult(HttpResult result) {

		context.dismissLoading();

		JSONObject object = null;

		this.response  = result;

		object = response.getJson();

		// On failure the code and message come from the result; a digits-only body such as "500"
		// supplies both.
		if(response.isSuccess()){
			onJsonResult(object);
		}else{

			message = localize(this.response.getCode(), this.response.getMessage());
			showMessage();
		}
	}

	/**
	 * 显示消息
	 */
	public void showMessage(){

		// No toast for an empty message or for that one response code.
		if(!TextUtils.isEmpty(message) && !"100026".equals(response.getCode())){
			ToastDialogUtils.showLongToast(context.getContext(), message);
		}
	}

	public void setShowDialog(boolean showDialog)
	{
		this.showDialog = showDialog;
	}

	/**
	 * 释关闭等待对话框
	 */
	@Override
	public void dismissDialog() {
		context.dismissLoading();;
	}

	/**
	 * 返回回调结果，默认为JSON结果
	 */
	@Override
	public HttpResult getResult() {
		// A new JsonHttpResult on every call. BatchHttpTask calls this once per request and hands
		// the same object to postMultipart and then to onResult.
		return new JsonHttpResult();
	}

	/**
	 * 创建请求。
	 * 该方法中还处理了等待对话框的弹出信息
	 * See also: {@link AsyncTask#onCancelled(Object) }
	 */
	@Override
	public RequestBuilder createRequest() {

		if(showDialog){

			context.showLoading(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {
					if(asyncTask != null) asyncTask.cancel(true);
					showMessage();
				}
			});
		}

		RequestBuilder requestBuilder = buildRequest();

		ContentValues params = getParams();

		// getParams and getFiles return null unless overridden, and then nothing is added.
		if(params != null) requestBuilder.addParams(params);

		Map<String,File> fileMap = getFiles();

		if(fileMap != null){
			for (Map.Entry<String, File> entry : fileMap.entrySet()) {
				requestBuilder.addFile(entry.getKey(), entry.getValue());
			}
		}

		return requestBuilder;
	}

	/**
	 * 返回RequestBuilder对象，由子类提供具体实现
	 * @return  RequestBuilder
	 */
	protected RequestBuilder buildRequest(){
		// url starts empty and getUrl() becomes the path. setUrl then puts the configured server
		// base in front, so the address is server base + getUrl() + query.
		RequestBuilder requestBuilder = new UrlRequestBuilder("", getUrl());
		requestBuilder.setUrl(SdkRunInfo.getParam(context.getContext(), "PRISALIA_RUNNINFINFO_KEY_URL_SERVER"));
		return requestBuilder;
	}

	/**
	 * 执行请求
	 */
	public void sendRequest(){

		responseJson = null;

		// With the network disabled no request is sent; the user is taken to the Wi-Fi settings
		// instead.
		if(!SdkRunInfo.isEnabled()){

			ToastDialogUtils.showToast(context.getContext(), R.string.prisalia_network_disabled);

			Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
			context.getContext().startActivity(wifiSettingsIntent);

		} else {

			// A new BatchHttpTask on every call, because an AsyncTask can be executed only once.
			asyncTask = new BatchHttpTask() {
				@Override
				public void onMessage(String msg) {
					context.showMessage(msg);
				}
			};

			ApiTask.executeTask(asyncTask, this);
		}
	}

	/**
	 * 返回要上传的文件列表
	 * @return Map<String, File>
	 */
	public Map<String, File> getFiles(){
		return null;
	}

}
