/*
 * Parses a body for the callback: a String type returns the text unchanged, and any other type
 * goes through the shared Gson.
 */
package com.q1.common.net.okhttp.parser;

import com.google.gson.JsonParseException;
import com.q1.common.util.GsonUtils;

import java.lang.reflect.Type;

/**
 * Parses a JSON body into the given type with Gson; a String type gets the body as it is.
 */
public class JsonParserAdapter<T> implements ParserAdapter<T> {
    private final Type type;

    public JsonParserAdapter(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parse(String body) {
        if (type == String.class) {
            return (T) body;
        }
        T result = GsonUtils.getGson().fromJson(body, type);
        // Gson yields null for an empty body or the literal null, so both reach the callback as a
        // parse failure rather than as a null value.
        if (result == null) {
            throw new JsonParseException("empty body");
        }
        return result;
    }
}
