/*
 * Holds mutable static settings shared across the process: folders under a subdirectory of
 * external storage, the private files directory, INI file paths built from these, a retry count, a
 * timeout value of 60000, server and API base URLs and a session id.
 */
package com.bellavio.yzgshop.common;

import android.os.Environment;

public class AppConfig {
    public static String packageName = "com.bellavio.shopkeeper";

    public static String externalDir = Environment.getExternalStorageDirectory() + "/bellavio/shopkeeper/";

    public static String getBackupDir() {
        return externalDir + "backup/";
    }

    public static String getConfigDir() {
        return externalDir + "config/";
    }

    public static String getLogDir() {
        return externalDir + "log/";
    }

    public static String getImagesDir() {
        return externalDir + "images/";
    }

    /**
     * With the default package this gives "/data/data/com.bellavio.shopkeeper/files/".
     */
    public static String privateDir = "/data/data/" + packageName + "/files/";

    /**
     * Derived paths are computed once at class initialization, in declaration order, so later
     * changes to packageName or externalDir do not update them.
     */
    public static String configFilePath = getConfigDir() + "ShopInfo.ini";

    public static String shopInfoFilePath = privateDir + "ShopInfo.ini";

    public static String shopFilePath = privateDir + "Shop.ini";


    public static int retryCount = 3;

    public static int timeout = 60000;
    public static String serverUrl = "http://store-service.example/";
    public static String apiUrl = getDefaultApiUrl();
    public static String sessionId = "";

    /**
     * Overrides apiUrl for every reader, while getDefaultApiUrl still returns the built-in
     * address.
     */
    public static void setApiUrl(String apiUrl) {
        AppConfig.apiUrl = apiUrl;
    }

    public static String getDefaultApiUrl() {
        return "https://payment-gateway.example/";
    }
}
