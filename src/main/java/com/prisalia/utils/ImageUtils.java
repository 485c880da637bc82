/*
 * Bitmap and file helpers. They render a view into a bitmap, make sure the image cache directory
 * exists, read an asset as text, and save a bitmap as a JPEG in that directory. After saving, they
 * ask the media scanner to index the file. Errors while saving are shown to the user as a toast
 * rather than thrown.
 */
package com.prisalia.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.prisalia.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 图片操作类
 */
public class ImageUtils {
	/**
	 * Draws the view at its current laid-out size into a new ARGB bitmap; a view that is not yet
	 * measured has width or height 0, which Bitmap.createBitmap rejects with an exception.
	 */
	public static Bitmap captureView(View v){
		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);  
		v.draw(c);
		return bmp;
	}

	/**
	 * Creates the directory and any missing parents when it is absent.
	 */
	public static File getImageDir(){
		File result = new File(StoragePaths.imageCacheDir);
		if(!result.exists()){
			result.mkdirs();
		}
		return result;
	}

	/**
	 * Lines are joined with no separator, so line breaks are lost; any failure, such as a missing
	 * asset, returns an empty string.
	 */
	public static String readAssetText(Context context,String name){
		String result = "";
		InputStreamReader inputReader = null;
		BufferedReader bufReader = null;
		try{
			inputReader = new InputStreamReader(context.getResources().getAssets().open(name));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			StringBuilder Result = new StringBuilder();
			while((line = bufReader.readLine())!= null){
				// lines starting with '-' are skipped
				if(line.length() > 0 && line.charAt(0)=='-'){
					continue;
				}else{
					Result.append(line);
				}
			}
			result = Result.toString();
			Result.delete(0, Result.length());
		}catch(Exception e){
			result = "";
		}finally{
			if(bufReader != null){
				try {
					bufReader.close();
				} catch (IOException e) {
				}
			}
			if(inputReader != null){
				try {
					inputReader.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	public static void saveImage(Context context, Bitmap imgbit) {
		File file = new File(StoragePaths.imageCacheDir);
		if(!file.exists()){
			file.mkdirs();
		}
		
		// The file name is the current time in milliseconds followed by .jpg.
		File mediaFile = new File(file,  System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(mediaFile);
			imgbit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			ToastDialogUtils.showShortToast(context, e.getMessage());
			return;
		} catch (IOException e) {
			ToastDialogUtils.showShortToast(context, e.getMessage());
			return;
		}
		// Runs only after the file was written, so the gallery can list the new image.
		Intent mediaScanIntent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
     	Uri contentUri = Uri.fromFile(mediaFile);
     	mediaScanIntent.setData(contentUri);
     	context.sendBroadcast(mediaScanIntent);
     	
     	ToastDialogUtils.showShortToast(context, context.getString(R.string.prisalia_sdk_utils_file_image_save_succ)+StoragePaths.imageCacheDir);
	}
}
