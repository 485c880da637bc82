/*
 * Turns a named member of a JSON object into a list of its object entries, whatever shape that
 * member has.
 */
package com.prisalia.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON array members as lists.
 */
public class JsonListUtils {

    /**
     * The objects in the array under name; empty when there is none. A lone object counts as a
     * list of one, as XML answers give one repeated element.
     */
    public static List<JSONObject> getList(JSONObject json, String name) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        // A lone object is wrapped in a new one-element array; otherwise optJSONArray gives the
        // array, or null when the member is missing or not an array.
        JSONArray array = json.optJSONObject(name) != null ? new JSONArray().put(json.opt(name)) : json.optJSONArray(name);
        for (int i = 0; array != null && i < array.length(); i++) {
            // Entries that are not objects are skipped, so [{"a":1}, 2] yields one item.
            JSONObject item = array.optJSONObject(i);
            if (item != null)
                list.add(item);
        }
        return list;
    }
}
