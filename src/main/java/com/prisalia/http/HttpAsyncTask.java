/*
 * Base for one-shot AsyncTasks that take HttpTask requests and return them once done. A static
 * list holds each task between its start and its finish. addTask and removeTask are synchronized
 * on the class and ignore null. Subclasses route user-facing text through onMessage.
 */
package com.prisalia.http;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步HTTP请求任务。
 * 一个AsyncTask只能执行一次请求，请使用 {@link com.prisalia.http.impl.BatchHttpTask}以批量形式
 * 执行多个请求。
 * 如果是单请求，则使用 {@link com.prisalia.http.impl.ApiTask} 较好，它会管理整个异步请求过程，调用{@link com.prisalia.http.impl.ApiTask#executeTask(HttpAsyncTask, HttpTask...)}即可。
 */

public abstract class HttpAsyncTask extends AsyncTask<HttpTask, Integer, List<HttpTask>> {

	/**
	 * 正在执行的任务列表
	 */
	static List<HttpAsyncTask> runningTasks = new ArrayList<>();

	/**
	 * 添加正在执行的任务
	 */
	public static synchronized void addTask(HttpAsyncTask httpAsyncTask){
		if(null != httpAsyncTask){
			runningTasks.add(httpAsyncTask);
		}
	}
	/**
	 * 移除已结束的任务
	 */
	public static synchronized void removeTask(HttpAsyncTask httpAsyncTask){
		if(null != httpAsyncTask){
			runningTasks.remove(httpAsyncTask);
		}
	}

	/**
	 * 输出消息
	 * @param message 消息
	 */
    public abstract void onMessage(String message);

}
