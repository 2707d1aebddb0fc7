/*
 * Groups small enums of action names, one enum per view or feature. Their constants name UI
 * updates such as tip text, countdowns, balance and coupon views, and account autofill. Names like
 * updateTipTv recur in several enums, but each is a separate constant of its own enum type. An
 * equals or switch check must therefore use the same enum the sender used.
 */
package com.q1.sdk.user.common;

public class ViewActions {
    public enum ProtocolAction {
        agreeProtocol
    }

    public enum JsEventAction {
        sendJsEvent
    }

    public enum StatusAction {
        sendStatus
    }

    public enum BalanceViewAction {
        updateBestBalanceView,
        updateBestCouponView,
        onOrderSuccess,
        showUseCoupon,
        showRecommendPay,
        isWeixinPayDefault,
        showBalanceRlView,
        updateUseCouponSucView,
        /**
         * The trailing comma after the last constant is legal Java and adds no constant.
         */
        updateDiscountTipText,
    }

    public enum CountTimerAction {
        refreshForCountTimer
    }

    public enum AuthTipAction {
        updateTipTv,
        authenticationConfirmBtn
    }

    public enum LoginTipAction {
        updateTipTv
    }

    public enum RegisterTipAction {
        updateTipTv
    }

    public enum SendTipAction {
        updateTipTvSend
    }

    public enum ResetTipAction {
        updateTipTv
    }

    public enum AccountFillAction {
        autoFillAccount,
        setPasswordEditToggle,
        getAccountRecommend
    }

    public enum BindStatusAction {
        bindStatus
    }

    public enum ForgetTipAction {
        updateTipTv
    }

    /**
     * Has no constants, so values() is empty and null is the only value a variable of this type
     * can hold.
     */
    public enum ReservedAction {
    }

    public enum SmsTipAction {
        updateTipTvSend
    }

    /**
     * Repeats constants that also exist in StatusAction, SendTipAction and CountDownAction, under
     * one type.
     */
    public enum SendCountdownAction {
        sendStatus,
        updateTipTv,
        updateTipTvSend,
        startCountDown
    }

    public enum CountDownAction {
        startCountDown
    }

    public enum NoopAction {
    }

    public enum ConfigViewAction {
        initConfigView
    }

    public enum LoginButtonAction {
        updateTipTv,
        loginBtnTvUpdate,
        getAccountRecommend,
        autoFillAccount,
        setPasswordEditToggle
    }

    public enum ConfigInitAction {
        /**
         * Has the same single constant as ConfigViewAction, but the two are distinct types and
         * never equal.
         */
        initConfigView
    }

    public enum LoginSuccessAction {
        autoFillAccount,
        loginSuc,
        updateTipTv,
        showGoTextView
    }

    public enum AccountHelpAction {
        autoFillAccount,
        loginBtnTvUpdate,
        historyAccountHelp,
        getAccountRecommend,
        setPasswordEditToggle,
        updateTipTv,
        checkDebugCode
    }
}
