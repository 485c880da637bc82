/*
 * Wraps Gson: fromJson reuses one static instance created when the class loads, while fromJsonList
 * parses the text as a JSON array and converts each element with a new Gson.
 */
package com.bellavio.yzgshop.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    private static Gson gson = null;


    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(json, classOfT);
        }
        return t;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> mList = new ArrayList<>();
        // Any failure, such as text that is not an array or an element that does not fit cls, is
        // printed and the elements converted so far are returned instead of throwing.
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                T t = gson.fromJson(elem, cls);
                mList.add(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }
}
