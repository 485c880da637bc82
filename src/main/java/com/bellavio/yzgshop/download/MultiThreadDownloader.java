/*
 * Reads the length of a URL, splits it into one range per DownloadThread, starts them all, then
 * polls them once a second until each reports finished. The handler gets message 0 after every
 * poll, with progress in totalDownloaded, and message 1 when the sum falls short of the length or
 * any step throws.
 */
package com.bellavio.yzgshop.download;

import android.os.Handler;


import java.io.File;
import java.net.URL;
import java.net.URLConnection;

public class MultiThreadDownloader extends Thread {
	String path;
	String url;
	public int fileSize;
	private int threadCount = 5;  //下载线程数
	private int blockSize;//每一个线程下载的大小
	private int remainder;
	public int totalDownloaded;
	Handler handler;

	public MultiThreadDownloader(String url, int threadCount, String path, Handler handler, int fileSize, int totalDownloaded) {
		this.url = url;
		this.threadCount = threadCount;
		this.path = path;
		this.handler = handler;
		this.fileSize = fileSize;
		this.totalDownloaded =totalDownloaded;
	}

	@Override
	public void run() {
		// A threadCount of 0 makes the division below throw, which ends in message 1.
		DownloadThread[] threads = new DownloadThread[threadCount];
		try {
			URL uri = new URL(url);
			URLConnection conn = uri.openConnection();
			//根据响应获取信息
			fileSize = conn.getContentLength();
			// With fileSize 10003 and 5 threads, blockSize is 2000 and remainder is 3. The ranges
			// are 0-1999 through 8000-10002: the last thread also takes the remainder.
			blockSize = fileSize / threadCount;
			remainder = fileSize % threadCount;
			File file = new File(path);
			for (int threadId = 0; threadId < threadCount; threadId++) {
				int end = threadId == threadCount - 1 ? fileSize - 1 : (threadId + 1) * blockSize - 1;
				DownloadThread thread = new DownloadThread(uri, file, threadId * blockSize, end);
				//启动线程
				thread.setName("Thread" + threadId);
				thread.start();
				threads[threadId] = thread;
			}
			boolean isFinished = false;
			while (!isFinished) {
				// The total is rebuilt from scratch on each pass, since each thread reports its
				// own running count.
				totalDownloaded = 0;
				isFinished = true;
				for (int i=0;i<threads.length;i++) {
					totalDownloaded += threads[i].getDownloaded();
					if (!threads[i].isFinished()) {
						isFinished = false;
					}
				}
				handler.sendEmptyMessage(0);
				Thread.sleep(1000);
			}
			if (fileSize <= 0 || totalDownloaded < fileSize) {
				handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			// Message 1: the download failed.
			handler.sendEmptyMessage(1);
		}
	}
}
