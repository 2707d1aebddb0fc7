/*
 * Alias accessor: getInstance returns the UserDataByU8 singleton itself.
 */
package com.q1.sdk.plugin.data;

/**
 * The process-wide user store under its short name: the same instance as UserDataByU8.
 */
public class UserData {
    public static UserDataByU8 getInstance() {
        return UserDataByU8.getInstance();
    }
}
