/*
 * Looks up sound settings as strings in a stored JSON config, with the same caching as the printer
 * config. The JSON is parsed into a static cache, an empty cache is loaded again on each call, and
 * blank or missing entries fall back to the caller's default. isAutoPlayOnReceive reads one flag
 * through it that defaults to on.
 */
package com.prisalia.sicpaysdk.sound;

import android.content.Context;
import android.text.TextUtils;

import com.prisalia.utils.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sound settings come from one JSON string stored under PrisaliaSongInfo_SONG_CONFIG_KEY and cached
 * in a static field.
 */
public class SoundConfig {
    static JSONObject cachedConfig;

    /**
     * Returns the cached string for key, or defaultValue when the key is blank, missing or stored
     * empty; with a null Context the cache becomes an empty object, so the default is returned.
     */
    static String getConfigValue(Context context, String key, String defaultValue) {
        String empty = "";
        if (TextUtils.isEmpty(defaultValue)) {
            defaultValue = empty;
        }
        if (!TextUtils.isEmpty(key)) {
            if (cachedConfig == null || !cachedConfig.keys().hasNext()) {
                String jsonStr = null;
                if (context != null) {
                    try {
                        jsonStr = DisplayUtil.getString(context, "PrisaliaSongInfo_SONG_CONFIG_KEY", empty);
                        cachedConfig = new JSONObject(jsonStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cachedConfig = new JSONObject();
                    }
                } else {
                    cachedConfig = new JSONObject();
                }
            }
            if (cachedConfig != null && cachedConfig.length() > 0 && cachedConfig.has(key)) {
                empty = cachedConfig.optString(key);
            }
            if (!TextUtils.isEmpty(empty)) {
                defaultValue = empty;
            }
        }
        return defaultValue;
    }

    public static boolean isAutoPlayOnReceive(Context context) {
        // The default "true" keeps playback on unless the config stores some other non-empty
        // value, such as "false"; an empty stored value leaves it on.
        String value = getConfigValue(context, "PrisaliaSongInfo_AUTO_PLAY_RECEIVE_SUCC_KEY", "true");
        return "true".equals(value);
    }
}
