/*
 * Carries app update details: a numeric code and version text, a change log, a download URL and
 * show, publish and auto-download flags. String fields start as "" and the two int fields as 0, so
 * an unset instance never yields null from its getters unless a setter stores null.
 */
package com.bellavio.yzgshop.bean;

public class SkuApkInfo {

	private int apkCode;
	private String apkLog = "";
	private String apkVersion = "";
	private String downloadUrl = "";
	private String isShow = "";
	private String isPublished = "";
	/**
	 * An int flag, unlike isShow and isPublished, which are strings.
	 */
	private int isAutoDownload;

	public String getIsPublished() {
		return isPublished;
	}

	public void setIsPublished(String isPublished) {
		this.isPublished = isPublished;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public int getApkCode() {
		return apkCode;
	}

	public void setApkCode(int apkCode) {
		this.apkCode = apkCode;
	}

	public String getApkLog() {
		return apkLog;
	}

	public void setApkLog(String apkLog) {
		this.apkLog = apkLog;
	}

	public String getApkVersion() {
		return apkVersion;
	}

	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Static accessor that returns the constant 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getIsAutoDownload() {
		return isAutoDownload;
	}

	public void setIsAutoDownload(int isAutoDownload) {
		this.isAutoDownload = isAutoDownload;
	}

}
