/*
 * Tags JSON rows with a kind under one key and reads it back, for adapters that choose a row
 * layout by kind.
 */
package com.prisalia.base.adapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row kinds of the SDK's lists, kept in each row's JSON: 0 is an item the user can pick, 2 the
 * divider at the list's edges, 3 the divider between items; 1, 4 and 5 are the other kinds.
 */
public class ListItemFactory {

    static final String KEY_TYPE = "PRISALIA_LIST_ITEM_TYPE";

    public static JSONObject createItem(int type) {
        JSONObject item = new JSONObject();
        try {
            item.put(KEY_TYPE, type);
        } catch (JSONException ignored) {
        }
        return item;
    }

    public static int getItemType(JSONObject item) {
        // A row without the key, or with a non-numeric value there, reads as 0, the pickable item.
        return item.optInt(KEY_TYPE, 0);
    }

    public static int getTypeCount() {
        // Six kinds, 0 through 5.
        return 6;
    }
}
