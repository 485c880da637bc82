package com.prisalia.http;

import android.content.ContentValues;

import java.io.File;
import java.util.Map;

/**
 * HTTP请求辅助类,通过RequestBuilder组织HTTP请求的参数
 */

public interface RequestBuilder{

	/**
	 * 添加参数
	 * @param values ContentValues
	 * @return RequestBuilder
	 */
	RequestBuilder addParams(ContentValues values);

	/**
	 * 添加要上传的文件
	 * @param key 名称
	 * @param file 文件
	 * @return RequestBuilder
	 */
	RequestBuilder addFile(String key, File file);

	/**
	 * 返回字符编码
	 * @return 字符编码
	 */
	String getEncoding();

	/**
	 * 设置调用地址
	 * @param url String 调用地址
	 */
	void setUrl(String url);

	/**
	 * 取得文件列表
	 * @return Map<String, File>
	 */
	Map<String, File> getFiles();

}
