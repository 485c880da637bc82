/*
 * Builds parameter maps from values saved in preferences: getBaseParams gives clientID from
 * "sku_deviceid" plus a fixed clientType of "4", and getUserParams adds tempID, the "sku_token"
 * value saved by HttpUtils as userToken, and the stored uid as userUID. The three getters each
 * read one stored value.
 */
package com.bellavio.yzgshop.util;

import android.support.annotation.NonNull;

import com.bellavio.yzgshop.common.AppInfo;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    @NonNull
    public Map<String, String> getBaseParams() {
        AppInfo instance = AppInfo.getInstance();
        String sku_deviceid = PreferenceUtil.get(instance, "", "sku_deviceid", "");
        Map<String, String> params = new HashMap<>();
        params.put("clientID", sku_deviceid);
        params.put("clientType", "4");
        LogUtil.log("", "clientID:" + sku_deviceid);
        LogUtil.log("", "clientType:4");
        return params;
    }

    public Map<String, String> getUserParams() {
        AppInfo instance = AppInfo.getInstance();
        // Each call starts from a new HashMap built by getBaseParams, so a caller may change the
        // returned map without affecting later results.
        Map<String, String> params = getBaseParams();
        String tempID = PreferenceUtil.get(instance, "", "", "");
        params.put("tempID", tempID);
        String userToken = PreferenceUtil.get(instance, "", "sku_token", "");
        params.put("userToken", userToken);
        String sku_uid = PreferenceUtil.get(instance, "", "uid", "");
        params.put("userUID", sku_uid);
        LogUtil.log("", "tempID:" + tempID);
        // 不在日志中输出令牌内容
        LogUtil.log("", "userToken:***");
        LogUtil.log("", "userUID:" + sku_uid);
        return params;
    }

    public String getUid() {
        return PreferenceUtil.get(AppInfo.getInstance(), "", "uid", "");
    }

    public String getStoreUid() {
        return PreferenceUtil.get(AppInfo.getInstance(), "", "sku_store_uid", "");
    }

    public String getGwNumber() {
        return PreferenceUtil.get(AppInfo.getInstance(), "", "sku_gwnumber", "");
    }
}
