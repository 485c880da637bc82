/*
 * Keeps SDK runtime values in static fields: a token id, a set of string parameters read through
 * DisplayUtil, and a network flag that StateBroadcastReceiver updates. The parameters live in one
 * JSON object, persisted as a single string under one key. getParam and setParam both reload that
 * object whenever the in-memory copy is empty, and setParam writes the whole object back after
 * each change. getPacketVersion and getAppId read parameters and fall back to fixed defaults.
 */
package com.prisalia.utils;

import android.content.Context;
import android.text.TextUtils;


import org.json.JSONException;
import org.json.JSONObject;

public class SdkRunInfo {
    
    private static String tokenIdCache = null;
    private static int callCount = 0;
    
    private static JSONObject overallParams = new JSONObject();   
    
    static boolean networkAvailable = false;
    
    public static final String getTokenId(Context context){
        // The stored token is read only while the cache is empty, so an empty stored value is
        // looked up again on every call.
        if(TextUtils.isEmpty(tokenIdCache)){
            tokenIdCache = DisplayUtil.getString(context, "PRISALIA_RUNNINFINFO_KEY_HEADER_TOKENID", "");
        }
        
        return tokenIdCache;
    }
    
    public static final String getParam(Context context,String key){
        
        String result = "";
        if(context == null || TextUtils.isEmpty(key)){
            
        }else{
            
            // Reloads when the in-memory copy is empty; unreadable JSON is replaced by an empty
            // object rather than reported.
            if(overallParams == null || overallParams.length() <=0){
                
                String jsonstr = DisplayUtil.getString(context, "PRISALIA_RUNNINFINFO_KEY_OVERALL_PARAMS", "");
                if(TextUtils.isEmpty(jsonstr)){
                    overallParams = new JSONObject();
                }else{
                    try{
                        overallParams = new JSONObject(jsonstr);
                    }catch(JSONException je){
                        overallParams = new JSONObject();
                    }
                }
            }
            // optString returns an empty string for a missing key, and a null context or empty key
            // also gives an empty string.
            result = overallParams.optString(key);
        }
        
        return result;
    }
    
    

    public static final void setParam(Context context,String key,String value){
        if(context == null || TextUtils.isEmpty(key)){
            
        }else{
            
            // Same lazy reload as in getParam, so a set that comes before any get still starts
            // from the stored values.
            if(overallParams == null || overallParams.length() <=0){
                
                String jsonstr = DisplayUtil.getString(context, "PRISALIA_RUNNINFINFO_KEY_OVERALL_PARAMS", "");
                if(TextUtils.isEmpty(jsonstr)){
                    overallParams = new JSONObject();
                }else{
                    try{
                    	overallParams = new JSONObject(jsonstr);
                    }catch(JSONException je){
                        overallParams = new JSONObject();
                    }
                }
            }
            
            // Skips the write when the stored value already equals the new one. A null or empty
            // value is stored as an empty string, and a JSON error leaves storage unchanged.
            if(!overallParams.optString(key,"").equals(value)){
                
                try {
                    overallParams.put(key, TextUtils.isEmpty(value)?"":value);
                    DisplayUtil.setValue(context, "PRISALIA_RUNNINFINFO_KEY_OVERALL_PARAMS", overallParams.toString());
                } catch (JSONException e) {
                }
            }
        }
    }
    
    public static final void setNetworkAvailable(boolean isAvailable){
        networkAvailable = isAvailable;
    }
    
    public static final boolean isEnabled(){
    	return true;
    }
    
    public static final String getPacketVersion(Context context){
        String result = getParam(context,"PRISALIA_RUNNINFINFO_KEY_PACKET_VERSION");
        if(TextUtils.isEmpty(result)){
            result = "1.0.0";
        }
        return result;
    }
    
    public static final String getAppId(Context context){
        String result = getParam(context,"PRISALIA_RUNNINFINFO_KEY_APPID");
        if(TextUtils.isEmpty(result)){
            result = "com.prisalia.PrisaliaSDK";
        }
        return result;
    }
    
}
