/*
 * Fixed directory paths under the external storage root, built once at class load; each ends with
 * a separator, so the image cache is <root>/prisalia/ImageCache/.
 */
package com.prisalia.utils;

import android.os.Environment;

import java.io.File;

/**
 * 工作目录路径信息
 */
public class StoragePaths {
	public final static String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
	public final static String appRootDir = MoneyFormat.concat(externalStorageRoot, File.separator,
			"prisalia", File.separator);
	public final static String cacheDir = MoneyFormat.concat(appRootDir, ".cache", File.separator);
	public final static String imageCacheDir = MoneyFormat.concat(appRootDir, "ImageCache", File.separator);
}
