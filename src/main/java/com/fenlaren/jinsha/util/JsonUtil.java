/*
 * Turns JSON text into one object, or into a list of a given element class, through one shared
 * Gson instance.
 */
package com.fenlaren.jinsha.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson parsing. Empty or malformed text gives null, so callers can fall back.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T parseObject(String text, Class<T> clazz) {
        return parse(text, clazz);
    }

    public static <T> List<T> parseList(String text, Class<T> clazz) {
        // TypeToken.getParameterized builds the type List<clazz> at run time, because
        // List<T>.class can't be written. Without it, Gson would fill the list with maps instead
        // of clazz objects.
        return parse(text, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * Both public methods end here. The empty check runs before Gson is touched, so null and ""
     * never reach fromJson.
     */
    private static <T> T parse(String text, Type type) {
        if (StringUtil.isEmpty(text)) {
            return null;
        }
        try {
            return gson.fromJson(text, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
