/*
 * Password-change actions: updating an old password, changing it after binding, and recovering it
 * by captcha.
 */
package com.q1.sdk.user.common.login;

public class PasswordFlow {
    public enum PasswordChangeAction {
        /**
         * 更新旧密码
         */
        UPDATE_OLD_PASS,

        /**
         * 绑定后修改密码
         */
        BIND_CHANGE_PASS,

        /**
         * 找回密码更新为验证码方式
         */
        UPDATE_CAPTCHA_FIND_PASS
    }
}
