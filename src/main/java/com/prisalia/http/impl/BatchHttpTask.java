/*
 * Runs its HttpTasks one after another on a single background thread, each as: create request,
 * POST, fill result. results is filled in the same order as the returned task list, so
 * onPostExecute pairs them by index on the main thread. After a cancel, onCancelled runs instead
 * of onPostExecute.
 */
package com.prisalia.http.impl;

import com.prisalia.http.HttpAsyncTask;
import com.prisalia.http.HttpResult;
import com.prisalia.http.HttpTask;
import com.prisalia.http.HttpTaskStatus;
import com.prisalia.http.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 执行批量请求。
 * 与 {@link ApiTask}配合使用。
 * 在外部通过 {@link ApiTask#executeTask(HttpAsyncTask, HttpTask...)}执行.
 * See also: 执行请求 {@link #doInBackground(HttpTask...)} <br>
 * 取消请求 {@link #onCancelled(List)}<br>
 * 展示进度 {@link #printProgress(Integer...)} <br>
 * 完成请求 {@link #onPostExecute(List)}
 */

public abstract class BatchHttpTask extends HttpAsyncTask {

	/**
	 * Written in doInBackground and read on the main thread afterwards; index i belongs to task i.
	 */
	protected List<HttpResult> results;

	public boolean running = false;
	public boolean finished = false;

	@Override
	protected void onPreExecute() {
		// Stays in the static running list until onPostExecute or onCancelled removes it.
		addTask(this);
        running = true;
        finished = false;
	};
	/**
	 * 使用多线程执行当前任务，并返回该任务所有信息队
	 * @param tasks HttpTask
	 * @return 已执行的请求列表
	 */
	@Override
	protected List<HttpTask> doInBackground(HttpTask... tasks) {

		List<HttpTask> taskList = new ArrayList<>();
		//创建结果队列
		results = new ArrayList<>();

		for (HttpTask httpTask : tasks) {

			httpTask.setStatus(HttpTaskStatus.EXCUTING);

			RequestBuilder request = httpTask.createRequest();
			//执行请求，并将结果放入消息队列，用于主线程中结果回显
			HttpResult result = httpTask.getResult();
			results.add(result);

			HttpHelper.postMultipart(request, result);

			httpTask.setStatus(HttpTaskStatus.COMPLETE);
			//将处理结果加入结果队伍
			taskList.add(httpTask);
		} 
        
        return taskList;
	}
	/**
	 * 请求完成后，返回服务器处理结果并输出提示消息
	 */
	@Override
	protected void onPostExecute(List<HttpTask> taskList) {
		for (int i = 0; i < taskList.size(); i++) {
			HttpTask httpTask = taskList.get(i);
			httpTask.onResult(results.get(i));
		}
		//输出聚合请求中最后请求的错误码，用于提示
		onMessage(results.get(results.size()-1).getCode());
        running = false;
        finished = true;
        removeTask(this);
	}
	/**
	 * 处理进度信息，如请求等待对话框
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
			printProgress(values);
	}
	/**
	 * 打印进度
	 * @param values 需要打印的参数
	 */
	protected void printProgress(Integer... values){
		// Prints only the first value, so values must hold at least one element.
		System.out.println(""+values[0]);
	}

	@Override
	protected void onCancelled(List<HttpTask> taskList) {
		super.onCancelled(taskList);
		// These tasks get status CANCEL and their dialogs closed; onResult is never called for
		// them.
		if(taskList != null){
			for (HttpTask httpTask : taskList) {
				httpTask.setStatus(HttpTaskStatus.CANCEL);
				httpTask.dismissDialog();
			}
		}
		removeTask(this);
	}

}
