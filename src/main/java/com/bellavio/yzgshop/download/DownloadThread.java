/*
 * Fetches one inclusive byte range of a URL with an HTTP Range header and writes it at the same
 * offset of a shared file, counting bytes as they arrive. A coordinator polls isFinished and
 * getDownloaded from another thread while run works.
 */
package com.bellavio.yzgshop.download;

import android.util.Log;


import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class DownloadThread extends Thread {
	private int startPos;//开始位置
	private int endPos;//结束位置
	private int currentPos;//当前下载的位置
	private URL url;//下载链接地址
	private File file;//要保存的文件
	private boolean finished = false;//是否下载完成
	private int downloaded = 0;//已经下载的字节数

	public DownloadThread(URL url, File file, int startPos, int endPos) {
		this.url = url;
		this.file = file;
		this.startPos = startPos;
		this.currentPos = startPos;
		this.endPos = endPos;
	}

	//重写父类的run()方法
	@Override
	public void run() {
		BufferedInputStream bis = null;
		RandomAccessFile fos = null;
		byte[] buf = new byte[1024];
		URLConnection con = null;
		try {
			con = url.openConnection();    //打开URL链接返回URLConnection对象
			con.setAllowUserInteraction(true);    //设置允许用户交互
			con.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);  //设置从哪里到哪里下载
			fos = new RandomAccessFile(file, "rw");//设置文件使用随机访问文件
			// Seeking to startPos lets each thread write its own region of the one file without
			// touching the others' regions.
			fos.seek(startPos);//开始的地方
			bis = new BufferedInputStream(con.getInputStream());
			int len;
			while (currentPos <= endPos && (len = bis.read(buf, 0, 1024)) != -1) {
				fos.write(buf, 0, len);
				currentPos += len;
				if (currentPos > endPos) {
					// Only bytes up to endPos are counted: with currentPos 1990 before a 1024-byte
					// read and endPos 1999, currentPos becomes 3014 and 1024 - 1015 + 1 = 10 bytes
					// are added.
					downloaded += len - (currentPos - endPos) + 1;
				} else {
					downloaded += len;
				}
			}
			finished = true;
			bis.close();
			fos.close();
		} catch (IOException e) {
			// A failed block ends too, so the coordinator stops waiting for it.
			finished = true;
			Log.d(getName() + "Error:", String.valueOf(e.getMessage()));
		}
	}

	//下載是否完成
	public boolean isFinished() {
		return finished;
	}

	//已经下载的内容大小
	public int getDownloaded() {
		return downloaded;
	}
}
