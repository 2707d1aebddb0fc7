package com.q1.sdk.user.model;

import com.q1.sdk.user.contract.loginpage.LoginPageModel;

/**
 * Its presenter works through the use cases, so this model has no requests of its own.
 */
public class LoginPageModelImpl2 implements LoginPageModel {
}
