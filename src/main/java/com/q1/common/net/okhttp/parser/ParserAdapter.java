/*
 * Contract every body parser implements; parse may throw any checked exception.
 */
package com.q1.common.net.okhttp.parser;

/**
 * Turns a response body into the object handed to the callback.
 */
public interface ParserAdapter<T> {
    T parse(String body) throws Exception;
}
