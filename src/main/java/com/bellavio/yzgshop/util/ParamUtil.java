/*
 * Serialises a string map into the text of one JSON object: a map of a to 1 becomes {"a":"1"}.
 */
package com.bellavio.yzgshop.util;

import org.json.JSONObject;

import java.util.Map;

public class ParamUtil {
    public static String toJson(Map<String, String> params) {
        return new JSONObject(params).toString();
    }
}
