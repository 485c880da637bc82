/*
 * Blocking HTTP calls through OkHttpUtils: postJson sends a JSON body, postForm sends form fields,
 * and uploadFiles sends a multipart form with files. Each runs execute() on the calling thread and
 * returns the response body as a string, and an IOException is logged and turned into a JSON
 * string holding the net_error text. postJson and postForm react to a 401 with a kick-out dialog
 * on the top SkuBaseActivity and save any userToken response header under "sku_token", the value
 * RequestParams.getUserParams sends back.
 */
package com.bellavio.yzgshop.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gatewang.util.common.ThrowableFormatter;
import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.base.SkuBaseActivity;
import com.bellavio.yzgshop.common.AppInfo;
import com.bellavio.yzgshop.tools.ErrorLogger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

	static String crlf = "\r\n";
	static String boundaryPrefix = "--";
	static String boundary = UUID.randomUUID().toString();

	public static String postJson(Map<String, String> paramsMap, String tokenJson, String url) {
		String result = null;
		try {
			PostStringBuilder postStringBuilder = OkHttpUtils
					.postString()
					.url(url);
			Response response = postStringBuilder.headers(paramsMap).content(tokenJson)
					.mediaType(MediaType.parse("application/json; charset=utf-8"))
					.build().execute();
			//登陆状态验证
			if(response.code() == 401) {
				// A 401 only adds the dialog; the body is still read and returned to the caller.
				AppInfo instance = AppInfo.getInstance();
				if(instance.getTopActivity() != null && instance.getTopActivity() instanceof SkuBaseActivity) {
					AppInfo.getInstance().showKickOutDialog(instance.getTopActivity());
				}
			}
			// body().string() consumes the stream, so it is read once and kept in result.
			result = response.body().string();
			String headerToken = response.headers().get("userToken");
			if(!StringUtils.isEmptyOrNull(headerToken)){
				PreferenceUtil.put(AppInfo.getInstance(),"","sku_token", headerToken);
			}
		} catch (IOException e) {
			ErrorLogger.log("Fail to establish http connection!" + ThrowableFormatter.format(e, ""));
			// This fallback uses resultCode and resultDesc keys, while postForm and uploadFiles
			// use code and description.
			result = "{\"resultCode\":0,\"resultDesc\":\"" +
					AppInfo.getInstance().getResources().getString(R.string.net_error) + "\"}";
		}
		return result;

	}

	public static String postForm(Map<String, String> paramsToken, Map<String, String> tokenParams, String url) {
		String result = null;
		try {
			PostFormBuilder postFormBuilder = OkHttpUtils
					.post()
					.url(url);
			// Without a header map only the form fields are sent.
			Response response = paramsToken == null ? postFormBuilder.params(tokenParams).build().execute() :
					((postFormBuilder.headers(paramsToken)).params(tokenParams)).build().execute();
			result = response.body().string();
			if (response.code() == 401) {
				final String finalResult = result;
				// A Handler on the main looper runs the dialog code on the UI thread while this
				// thread goes on; finalResult hands the anonymous class the unmodified body.
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						AppInfo instance = AppInfo.getInstance();
						if(instance.getTopActivity() != null && instance.getTopActivity() instanceof SkuBaseActivity){
							try {
								// The body decides between the plain kick-out dialog and the one
								// carrying the server's description; a JSONException, such as from
								// a missing code field, is printed and no dialog appears.
								JSONObject jsonObject = new JSONObject(finalResult);
								if (jsonObject != null && jsonObject.getString("code").equals("500") && jsonObject.getString("description").contains("")){
									AppInfo.getInstance().showKickOutDialog(instance.getTopActivity());
								}else {
									if (jsonObject.getString("description").contains("")){
										AppInfo.getInstance().showKickOutDialogWithMessage(instance.getTopActivity(),jsonObject.getString("description"));
									}else{
										AppInfo.getInstance().showKickOutDialog(instance.getTopActivity());
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}.sendMessage(Message.obtain());
				// Blanks the first description value in the returned text, e.g.
				// {"code":"500","description":"x"} becomes {"code":"500","description":""}; the
				// handler still sees the original through finalResult.
				result = result.replaceFirst("\"(description){1}\":\"[^\"]*\"", "\"description\":\"\"");
			}
			String headerToken = response.headers().get("userToken");
			// 不在日志中输出令牌内容
			LogUtil.log("", "header返回的token==***");
			if(!StringUtils.isEmptyOrNull(headerToken)){
				PreferenceUtil.put(AppInfo.getInstance(),"","sku_token", headerToken);
			}
		} catch (IOException e) {
			ErrorLogger.log("Fail to establish http connection!" + ThrowableFormatter.format(e, ""));
			result = "{\"code\":0,\"description\":\"" +
							AppInfo.getInstance().getResources().getString(R.string.net_error) + "\"}";
		}
		return result;

	}

	/**
	 * Null file entries are skipped and each file goes under its map key with File.getName() as
	 * its file name; this method has no 401 handling or token saving.
	 */
	public static String uploadFiles(String url, Map<String, String> headParams, Map<String, String> fileParams, Map<String, File> filesToUpload) {
		String result = null;

		try {
			PostFormBuilder builder = OkHttpUtils
					.post()
					.url(url)
					.params(fileParams);
			Set<String> keset = filesToUpload.keySet();
			for (String paraName : keset) {
				File item = null;
				item = filesToUpload.get(paraName);
				if (item != null)
					builder.addFile(paraName, item.getName(), item);
			}
			Response response = builder.headers(headParams)
					.build().execute();
			result = response.body().string();
		} catch (IOException e) {
			ErrorLogger.log("Fail to establish http connection!" + ThrowableFormatter.format(e, ""));
			result = "{\"code\":0,\"description\":\"" +
					AppInfo.getInstance().getResources().getString(R.string.net_error) + "\"}";
		}
		return result;

	}

}
