/*
 * Public entry points for binding a phone number to the logged-in account and reading its binding
 * state. A static flag, set once when the class loads, records whether the user module class can
 * be loaded. Each public method checks that flag first and reports -1 if it is false, then checks
 * for cached user info and reports -2 if there is none. After a successful bind, login info is
 * fetched again before the caller's callback is answered. Captcha requests validate the number
 * locally and send it encrypted.
 */
package com.q1.sdk;

import android.text.TextUtils;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.IQ1Callback;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.QueryPhoneModel;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.callback.LoginCallback;
import com.q1.sdk.user.usecase.LoginInfoUseCase;
import com.q1.sdk.user.usecase.BindPhoneUseCase;
import com.q1.sdk.user.usecase.CaptchaUseCase;
import com.q1.sdk.user.request.UserApi;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.utils.MatcherUtils;

/**
 * sdk对外功能
 */
public class Q1SdkOpenApi {

    /**
     * 标志用户体系是否可用，false则直接返回
     */
    private static boolean isInit;

    static {
        // Class.forName also initializes Q1User. If the class cannot be found, isInit keeps its
        // default false, so every public method below fails fast with code -1.
        try {
            Class.forName("com.q1.sdk.user.Q1User");
            isInit = true;
        } catch (ClassNotFoundException e) {
            Q1LogUtils.w(getTag(), "Q1SdkOpenApi 不可被调用，必须使用星河用户体系才能调用");
        }
    }

    /**
     * 绑定手机号
     *
     * @param phone    手机号
     * @param code     验证码
     * @param callback 回调
     */
    public static void bindPhoneAndQuery(String phone, String code, IQ1Callback<QueryPhoneModel> callback) {
        // The callback is called directly here and in dispatchNonLoginError, so callers must pass
        // a non-null callback even though the later async paths check for null.
        if (!isInit) {
            Q1LogUtils.w(getTag(), "bindPhoneAndQuery 不可被调用，必须使用星河用户体系才能调用");
            callback.onError(-1, "bindPhoneAndQuery 不可被调用，必须使用星河用户体系才能调用");
            return;
        }
        // The login check comes after the module check, so a build without the user module always
        // gets -1, never -2.
        if (isNonLogin()) {
            dispatchNonLoginError(callback);
            return;
        }
        // 绑定手机号
        CacheFactory.obtainUseCase(BindPhoneUseCase.class)
                .bindPhone(phone, code, new InnerCallback() {
                    // onSuccess calls this helper with the bind result cast to String and msg as
                    // the second argument; neither argument is read. On success, login info is
                    // fetched again with the flag true before any reply is sent.
                    public void onCredentials(String account, String password) {
                        CacheFactory.obtainUseCase(LoginInfoUseCase.class)
                                .fetchLoginInfo(true, new LoginCallback() {
                                    @Override
                                    public void onLogin(LoginEntity loginEntity) {
                                        if (callback != null) {
                                            // The reply is built from the cached user info, not
                                            // from loginEntity. This relies on that cache being
                                            // non-null at this point, because getQueryPhoneModel
                                            // does not check for null.
                                            QueryPhoneModel queryPhoneModel = getQueryPhoneModel();
                                            callback.onSuccess(queryPhoneModel);
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        if (callback != null) {
                                            callback.onError(code, msg);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        // If data is not a String, the cast throws ClassCastException inside the
                        // callback and the caller is not answered.
                        onCredentials((String) data, msg);
                    }
                });
    }

    /**
     * Returns false after showing a toast if the number is null, empty, or fails
     * MatcherUtils.isNumber11. For example, "138" passes the empty check but fails the format
     * check. The toast is the only feedback to the caller.
     */
    private static boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Q1ToastUtils.showTips(
                    CacheFactory.obtainRepository(ContextRepository.class).getActivity(),
                    ResUtils.getString(com.q1.sdk.user.R.string.q1_enter_phone_number)
            );
            return false;
        }
        if (!MatcherUtils.isNumber11(phone)) {
            Q1ToastUtils.showTips(
                    CacheFactory.obtainRepository(ContextRepository.class).getActivity(),
                    ResUtils.getString(com.q1.sdk.user.R.string.q1_phone_number_format_error)
            );
            return false;
        }
        return true;
    }

    /**
     * 获取手机绑定状态和手机号
     *
     * @param callback 回调信息
     */
    public static void queryBindingPhone(IQ1Callback<QueryPhoneModel> callback) {
        if (!isInit) {
            Q1LogUtils.w(getTag(), "queryBindingPhone 不可被调用，必须使用星河用户体系才能调用");
            callback.onError(-1, "queryBindingPhone 不可被调用，必须使用星河用户体系才能调用");
            return;
        }
        if (isNonLogin()) {
            dispatchNonLoginError(callback);
            return;
        }
        // Answers synchronously from cached user info; no request is made, so a binding done
        // elsewhere shows only after the cache changes.
        callback.onSuccess(getQueryPhoneModel());
    }

    /**
     * Callers must make sure cached user info exists, because userInfo is dereferenced without a
     * check. A bound account gets isbindphone -1 and an unbound one gets 0. maskphone is copied
     * from getMobile in both cases.
     */
    private static QueryPhoneModel getQueryPhoneModel() {
        UserInfo userInfo = getUserInfo();
        QueryPhoneModel queryPhoneModel = new QueryPhoneModel();
        if (userInfo.isBindMobile()) {
            queryPhoneModel.setMessage("已绑定手机号");
            queryPhoneModel.setIsbindphone(-1);
        } else {
            queryPhoneModel.setIsbindphone(0);
            queryPhoneModel.setMessage("未绑定手机号");
        }
        queryPhoneModel.setMaskphone(userInfo.getMobile());
        return queryPhoneModel;
    }

    /**
     * The user counts as not logged in exactly when UserRepository has no cached user info.
     */
    private static boolean isNonLogin() {
        // 未获取到用户信息即视为未登录
        return getUserInfo() == null;
    }

    private static UserInfo getUserInfo() {
        return CacheFactory.obtainRepository(UserRepository.class).getCachedUserInfo();
    }

    /**
     * 分发未登录状态的错误码。
     *
     * @param callback 回调
     */
    private static void dispatchNonLoginError(IQ1Callback callback) {
        // The code -2 keeps "not logged in" apart from -1, which means the user module is
        // unavailable.
        callback.onError(
                -2,
                "请先登录"
        );
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNumber 手机号码
     * @param callback    回调
     */
    public static void requestCaptchaForBinding(String phoneNumber, IQ1Callback callback) {
        if (!isInit) {
            Q1LogUtils.w(getTag(), "requestCaptchaForBinding 不可被调用，必须使用星河用户体系才能调用");
            callback.onError(-1, "requestCaptchaForBinding 不可被调用，必须使用星河用户体系才能调用");
            return;
        }
        if (isNonLogin()) {
            dispatchNonLoginError(callback);
            return;
        }
        // On an invalid number the method returns after the toast, and the callback is never
        // called.
        if (!checkPhone(phoneNumber)) {
            return;
        }
        // The phone number is encrypted with AESHelper before being handed to requestCaptcha.
        UserApi.getInstance().requestCaptcha(AESHelper.encrypt(phoneNumber), CaptchaUseCase.TYPE_BIND,
                new InnerCallback() {
                    // The success value passed to the caller is the String taken from data; msg is
                    // dropped.
                    public void onCaptchaSent(String phone, String msg) {
                        if (callback != null) {
                            callback.onSuccess(phone);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        onCaptchaSent((String) data, msg);
                    }
                });
    }

    /**
     * 验证码确认绑定
     *
     * @param phoneNumber 手机号码
     * @param code        验证码信息
     * @param callback    回调
     */
    @Deprecated
    public static void confirmBindingCaptcha(String phoneNumber, String code, IQ1Callback callback) {
        // Runs the same bind, then fetch-login flow as bindPhoneAndQuery. The only difference is
        // that success hands back the freshly fetched LoginEntity instead of a QueryPhoneModel.
        if (!isInit) {
            Q1LogUtils.w(getTag(), "confirmBindingCaptcha 不可被调用，必须使用星河用户体系才能调用");
            callback.onError(-1, "confirmBindingCaptcha 不可被调用，必须使用星河用户体系才能调用");
            return;
        }
        if (isNonLogin()) {
            dispatchNonLoginError(callback);
            return;
        }
        CacheFactory.obtainUseCase(BindPhoneUseCase.class)
                .bindPhone(phoneNumber, code, new InnerCallback() {
                    public void onCredentials(String account, String password) {
                        CacheFactory.obtainUseCase(LoginInfoUseCase.class)
                                .fetchLoginInfo(true, new LoginCallback() {
                                    @Override
                                    public void onLogin(LoginEntity loginEntity) {
                                        if (callback != null) {
                                            callback.onSuccess(loginEntity);
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        if (callback != null) {
                                            callback.onError(code, msg);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object data, String msg) {
                        onCredentials((String) data, msg);
                    }
                });
    }

    /**
     * All warnings in this class are logged under the tag of Q1Object.Q1InitObject.
     */
    private static Q1Tag getTag() {
        return Q1Object.Q1InitObject.getTag();
    }
}
