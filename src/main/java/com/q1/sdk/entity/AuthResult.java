/*
 * Mutable result bean the SDK fills through setters and passes to the game; toString prints all
 * three fields for logs.
 */
package com.q1.sdk.entity;

/**
 * Real-name result for the game, with the player's age bracket.
 */
public class AuthResult {
    private int result;
    private String message;
    /**
     * 0 until setAge is called.
     */
    private int age;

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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public String toString() {
        return "AuthResult{result=" + result + ", message=" + message + ", age=" + age + "}";
    }
}
