/*
 * Sends one blocking multipart POST and hands the outcome to an HttpResult, so it is called from a
 * background thread. The address, including all parameters and the signature, comes from
 * requestBuilder.toString(); the body carries at most one file. Every outcome ends in
 * parseResponse: the body on 200, the status code as text otherwise, and "500" on any exception.
 * Nothing is thrown to the caller.
 */
package com.prisalia.http.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisalia.http.HttpResult;
import com.prisalia.http.RequestBuilder;
import com.prisalia.utils.ToastDialogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP请求实现类
 */

public class HttpHelper {

	/**
	 * 读取服务器响应信息
	 * @param inputStream 数据流
	 * @return 响应信息
	 */
	public static String readStream(InputStream inputStream){
		// Lines are joined without line breaks and decoded with the platform default charset. A
		// null stream or a read error yields "".
		String result = "";
		if(inputStream!=null){
			BufferedReader in=null;
			try {
				in = new BufferedReader(new InputStreamReader(inputStream));
				StringBuffer buffer=new StringBuffer();
				String line="";
				while ((line = in.readLine()) != null){
					buffer.append(line);
				}
				result  = buffer.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * POST形式的HTTP请求
	 * @param requestBuilder RequestBuilder
	 * @param feedback HttpResult
	 */
	public static final void postMultipart(@NonNull RequestBuilder requestBuilder, @NonNull HttpResult feedback){
			
			HttpURLConnection con = null;
			DataOutputStream outStream = null;
			InputStream in = null;
			String result = "";

			String endline = "\r\n";
			String twoHyphens = "--";
			// Header and body must share this boundary. A part starts with "--" + boundary, and
			// the body ends with "--" + boundary + "--".
			String boundary = "--------------Upload";
			
			try{

				// Parameters travel in the query string built by toString(), not in the POST body.
				URL url=new URL(requestBuilder.toString());

				con = (HttpURLConnection) url.openConnection();

				con.setDoInput(true);
				con.setDoOutput(true);
				con.setUseCaches(false);
				con.setRequestMethod("POST");

				con.setConnectTimeout(10 * 1000);
				con.setReadTimeout(60 * 1000);

				con.setRequestProperty("Connection", "Keep-Alive");
				con.setRequestProperty("Charset", "UTF-8");
				con.setRequestProperty("Content-Type",
						"Multipart/form-data;boundary=" + boundary);
				
				outStream = new DataOutputStream(con.getOutputStream());
				
				if(requestBuilder.getFiles() != null && requestBuilder.getFiles().size() > 0){

					Iterator<Map.Entry<String, File>> iterator = requestBuilder.getFiles().entrySet().iterator();

					// 只上传第一个文件
					if (iterator.hasNext()) {

						// With several files, HashMap iteration order decides which single one is
						// sent.
						Map.Entry<String, File> entry = iterator.next();

						File file = entry.getValue();
						
						StringBuilder msg = new StringBuilder();
						
						msg.append(twoHyphens).append(boundary).append(endline);
						
						// ".jpg" is always appended: a file named photo is sent as photo.jpg, and
						// a.png as a.png.jpg.
						msg.append("Content-Disposition: form-data;name=\"" + entry.getKey() + "\";filename=\""+file.getName()+".jpg\"").append(endline);
						msg.append("Content-Type: application/octet-stream; charset=UTF-8").append(endline)
									.append(endline);

						ToastDialogUtils.noOpVarargs("prisalia", "upload:" + msg.toString());

						outStream.write(msg.toString().getBytes());
						
						BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
						
						int bytesRead = 0;
						byte[] buf = new byte[1024];
						
						while ((bytesRead = bis.read(buf, 0, 1024)) > 0) {
							outStream.write(buf, 0, bytesRead);
						}
						
						bis.close();
						outStream.write(endline.getBytes());
					}
				}
				
				// The closing boundary is written even without a file; the body is then just this
				// one line.
				outStream.write((twoHyphens + boundary + twoHyphens + endline).getBytes());
				
				outStream.flush();

				int responseCode = con.getResponseCode();

				// Any other status, e.g. 404, reaches parseResponse as "404", which JsonHttpResult
				// treats as an error code.
				if(responseCode == 200){
					in = con.getInputStream();
					String responseStr = readStream(in);
					result = responseStr;

					// With the default UTF-8 encoding this round-trips the string unchanged;
					// another encoding re-reads those bytes as UTF-8.
					if(!TextUtils.isEmpty(requestBuilder.getEncoding()))
						result = new String(responseStr.getBytes(requestBuilder.getEncoding()), "UTF-8");

					feedback.parseResponse(result);
				}else{
					feedback.parseResponse(String.valueOf(responseCode));
				}

				
			}catch(Exception e) {
				ToastDialogUtils.noOp(e);
				feedback.parseResponse("500");
			}finally{
				try {
					if(outStream != null) outStream.close();
					if(in != null) in.close();
					if(con != null) con.disconnect();
				} catch (Exception e2) {					
				}
			}
	}
}
