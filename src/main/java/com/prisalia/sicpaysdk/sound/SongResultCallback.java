/*
 * Single-method callback interface that receives a song result as one JSON object.
 */
package com.prisalia.sicpaysdk.sound;

import org.json.JSONObject;

public interface SongResultCallback {
    void onSongResult(JSONObject jsonObject);
}
