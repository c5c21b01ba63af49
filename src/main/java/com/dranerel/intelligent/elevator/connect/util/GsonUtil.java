package com.dranerel.intelligent.elevator.connect.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson helpers.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Parses json into cls; null when the text is empty or not valid for cls (callers check for
     * null).
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
