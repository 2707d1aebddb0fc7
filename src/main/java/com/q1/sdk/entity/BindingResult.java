/*
 * Immutable pair of a result code and a message, both fixed at construction.
 */
package com.q1.sdk.entity;

/**
 * Account-binding result for the game.
 */
public class BindingResult {
    private final int result;
    private final String message;

    public BindingResult(int result, String message) {
        this.result = result;
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
