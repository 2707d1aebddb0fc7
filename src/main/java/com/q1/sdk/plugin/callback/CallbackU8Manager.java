/*
 * Relays each Q1Callback event to the listeners registered in CallbackManager, calling them in
 * registration order through that singleton's live list. Unlike CallbackManager, no method here
 * checks for a channel SDK, so every event, including login, payment and result, reaches the
 * registered listeners. The instance is a lazily created singleton that holds no listeners of its
 * own. Registration happens only on CallbackManager, so whatever has been added there before an
 * event is dispatched here is what gets called.
 */
package com.q1.sdk.plugin.callback;

import com.q1.sdk.callback.Q1Callback;
import com.q1.sdk.entity.AuthResult;
import com.q1.sdk.entity.BindingResult;
import com.q1.sdk.entity.LoginResult;
import com.q1.sdk.entity.PaymentResult;
import com.q1.sdk.entity.ThirdShareResult;
import com.q1.sdk.entity.UploadEntity;
import com.q1.sdk.plugin.utils.SDKLogUtils;

import java.util.Iterator;

public class CallbackU8Manager implements Q1Callback {
    /**
     * Volatile so that a thread that reads a non-null value in the unlocked first check of
     * getInstance sees a fully built object.
     */
    private static volatile CallbackU8Manager sInstance;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static CallbackU8Manager getInstance() {
        if (sInstance == null) {
            synchronized (CallbackU8Manager.class) {
                if (sInstance == null) {
                    sInstance = new CallbackU8Manager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onAgreePriCallback(boolean flag) {
        // The list is fetched afresh on each call, so listeners registered after this singleton
        // was created are still reached. A null entry ends the loop, and the listeners after it
        // are skipped.
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onAgreePriCallback(),callback is null.");
                return;
            }
            next.onAgreePriCallback(flag);
        }
    }

    @Override
    public void onAuthCallback(AuthResult authResult) {
        // There is no channel check here, unlike CallbackManager.onAuthCallback, so listeners
        // receive auth results in every build.
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onAuthCallback(),callback is null.");
                return;
            }
            next.onAuthCallback(authResult);
        }
    }

    @Override
    public void onBindingCallback(BindingResult bindingResult) {
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onBindingCallback(),callback is null.");
                return;
            }
            next.onBindingCallback(bindingResult);
        }
    }

    @Override
    public void onChangPasswordLoginCallback(LoginResult loginResult) {
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onChangPasswordLoginCallback(),callback is null.");
                return;
            }
            next.onChangPasswordLoginCallback(loginResult);
        }
    }

    @Override
    public void onChangeEnvironment() {
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onChangeEnvironment(),callback is null.");
                return;
            }
            next.onChangeEnvironment();
        }
    }

    @Override
    public void onGetConfigCallback() {
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onGetConfigCallback(),callback is null.");
                return;
            }
            next.onGetConfigCallback();
        }
    }

    @Override
    public void onGetConfigCallback(boolean result) {
        // The no-argument callback reaches every listener before any listener gets the boolean
        // one. If a null entry is met in the first pass, it ends only that pass; the second pass
        // still runs and stops at the same entry, so listeners before it get both calls and those
        // after get neither.
        onGetConfigCallback();
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onGetConfigCallback(),callback is null.");
                return;
            }
            next.onGetConfigCallback(result);
        }
    }

    @Override
    public void onInit(int resultCode, String resultMsg) {
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onInit(),callback is null.");
                return;
            }
            next.onInit(resultCode, resultMsg);
        }
    }

    @Override
    public void onLoginCallback(LoginResult loginResult) {
        // Logs on entry even when the list is empty, which separates "event arrived" from
        // "listener called" in the log.
        SDKLogUtils.i("[CallbackU8Manager] onLoginCallback()");
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onLoginCallback(),callback is null.");
                return;
            } else {
                // Logged once per listener reached, before that listener runs.
                SDKLogUtils.i("[CallbackU8Manager] onLoginCallback() suc.");
                next.onLoginCallback(loginResult);
            }
        }
    }

    @Override
    public void onPaymentCallback(PaymentResult paymentResult) {
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onPaymentCallback(),callback is null.");
                return;
            }
            next.onPaymentCallback(paymentResult);
        }
    }

    @Override
    public void onResult(int resultCode, String resultMsg) {
        // Codes and messages pass unchanged, with the same early stop on a null entry as the other
        // events.
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onResult(),callback is null.");
                return;
            }
            next.onResult(resultCode, resultMsg);
        }
    }

    @Override
    public void onShareCallback(ThirdShareResult thirdShareResult) {
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onShareCallback(),callback is null.");
                return;
            }
            next.onShareCallback(thirdShareResult);
        }
    }

    @Override
    public void onSwitchAccountCallback() {
        // Account switches reach the listeners here even in channel builds, where CallbackManager
        // would send them only to the default callback.
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onSwitchAccountCallback(),callback is null.");
                return;
            }
            next.onSwitchAccountCallback();
        }
    }

    @Override
    public void onUpLoadImageResult(int resultCode, String resultMsg, UploadEntity.ResultEntity entity) {
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onUpLoadImageResult(),callback is null.");
                return;
            }
            next.onUpLoadImageResult(resultCode, resultMsg, entity);
        }
    }

    @Override
    public void onUpdateTokenCallback(String token, int num) {
        // Token and count pass through unchanged. With an empty list the method does nothing and
        // logs nothing.
        Iterator<Q1Callback> it = CallbackManager.getInstance().getCallbacks().iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("CallbackU8Manager onUpdateTokenCallback(),callback is null.");
                return;
            }
            next.onUpdateTokenCallback(token, num);
        }
    }
}
