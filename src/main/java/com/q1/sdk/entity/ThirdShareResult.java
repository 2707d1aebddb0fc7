/*
 * Immutable share outcome, fixed in the constructor and only read afterwards.
 */
package com.q1.sdk.entity;

/**
 * Share result for the game: the platform's code and message.
 */
public class ThirdShareResult {
    private final int result;
    private final String message;

    public ThirdShareResult(int result, String message) {
        this.result = result;
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Prints both values for logs; a null message prints as the text null.
        return "ThirdShareResult{result=" + result + ", message=" + message + "}";
    }
}
