/*
 * Mutable bean filled through setters; result starts at 0, which reads as paid, so a failure has
 * to set it explicitly.
 */
package com.q1.sdk.entity;

/**
 * Pay outcome for the game: result 0 is paid, anything else is the failure code.
 */
public class PaymentResult {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PaymentResult{result=" + result + ", message=" + message + "}";
    }
}
