/*
 * A plain pair of account name and password. The no-argument constructor leaves both fields null,
 * so the getters return null until something else fills them. The two-argument constructor sets
 * both.
 */
package com.q1.sdk.user.entity;

/**
 * An account name and password: the server's register recommendation or a saved account to fill
 * in.
 */
public class RegAccountsEntity {
    private String account;
    private String password;

    public RegAccountsEntity() {
    }

    public RegAccountsEntity(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
