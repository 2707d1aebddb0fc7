/*
 * Fans each SDK event out to an ordered list of registered Q1Callback listeners, kept in one
 * shared instance reached through getInstance. Listeners join through registerCallback, which
 * drops null and already-present entries, and are then called in registration order. For auth,
 * login, password-change login, payment, result and account-switch events, isChannelSDK is checked
 * first. When a channel user class is on the classpath, those events go only to Q1U8SDK's default
 * callback and the list is skipped, while the other events always go to the list.
 * CallbackU8Manager dispatches over the same list, which it reads through getCallbacks.
 */
package com.q1.sdk.plugin.callback;

import com.q1.sdk.Q1U8SDK;
import com.q1.sdk.callback.Q1Callback;
import com.q1.sdk.entity.AuthResult;
import com.q1.sdk.entity.BindingResult;
import com.q1.sdk.entity.LoginResult;
import com.q1.sdk.entity.PaymentResult;
import com.q1.sdk.entity.ThirdShareResult;
import com.q1.sdk.entity.UploadEntity;
import com.q1.sdk.plugin.utils.SDKLogUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class CallbackManager implements Q1Callback {
    /**
     * Volatile so that a thread that reads a non-null value in the unlocked first check of
     * getInstance sees a fully built object.
     */
    private static volatile CallbackManager sInstance;
    /**
     * Listeners in registration order. The list is handed out live by getCallbacks, so changes
     * made through it also change what every dispatch here and in CallbackU8Manager iterates.
     */
    private ArrayList<Q1Callback> mCallbacks = new ArrayList<>();
    /**
     * Cached result of the classpath probe: null until isChannelSDK first runs, then 1 if the
     * channel class was found or 0 if it was not.
     */
    private Integer sdkType = null;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads that both passed the first check from each creating an instance.
     */
    public static CallbackManager getInstance() {
        if (sInstance == null) {
            synchronized (CallbackManager.class) {
                if (sInstance == null) {
                    sInstance = new CallbackManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Hands out the backing list itself, so callers see and can change the registered listeners
     * directly; CallbackU8Manager relies on this to reach the same listeners.
     */
    public ArrayList<Q1Callback> getCallbacks() {
        return this.mCallbacks;
    }

    /**
     * Probes for the channel user class once and caches the outcome in sdkType, so later calls
     * cost only a field read. For example, a first call with the class absent sets sdkType to 0,
     * and every later call returns false without another lookup.
     */
    public boolean isChannelSDK() {
        if (this.sdkType == null) {
            try {
                Class.forName("com.q1.sdk.channel.ChannelUser");
                this.sdkType = 1;
            } catch (ClassNotFoundException e) {
                this.sdkType = 0;
            }
        }
        return this.sdkType.intValue() == 1;
    }

    @Override
    public void onAgreePriCallback(boolean flag) {
        // A null entry stops the loop at once, so listeners after it get no call. registerCallback
        // never adds null, so such an entry can only arrive through the list from getCallbacks.
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onAgreePriCallback(),callback is null.");
                return;
            }
            next.onAgreePriCallback(flag);
        }
    }

    @Override
    public void onAuthCallback(AuthResult authResult) {
        // With a channel SDK present, the result goes only to the default callback and no
        // registered listener sees it.
        if (isChannelSDK()) {
            SDKLogUtils.w("onAuthCallback(),isChannelSDK callback");
            Q1U8SDK.getDefaultCallback().onAuthCallback(authResult);
            return;
        }
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onAuthCallback(),callback is null.");
                return;
            }
            next.onAuthCallback(authResult);
        }
    }

    @Override
    public void onBindingCallback(BindingResult bindingResult) {
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onBindingCallback(),callback is null.");
                return;
            }
            next.onBindingCallback(bindingResult);
        }
    }

    @Override
    public void onChangPasswordLoginCallback(LoginResult loginResult) {
        if (isChannelSDK()) {
            SDKLogUtils.w("onChangPasswordLoginCallback(),isChannelSDK callback");
            Q1U8SDK.getDefaultCallback().onChangPasswordLoginCallback(loginResult);
            return;
        }
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onChangPasswordLoginCallback(),callback is null.");
                return;
            }
            next.onChangPasswordLoginCallback(loginResult);
        }
    }

    @Override
    public void onChangeEnvironment() {
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onChangeEnvironment(),callback is null.");
                return;
            }
            next.onChangeEnvironment();
        }
    }

    @Override
    public void onGetConfigCallback() {
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onGetConfigCallback(),callback is null.");
                return;
            }
            next.onGetConfigCallback();
        }
    }

    @Override
    public void onGetConfigCallback(boolean result) {
        // Runs the no-argument dispatch first, so each listener gets both calls. With listeners A
        // and B the order is A(), B(), A(result), B(result).
        onGetConfigCallback();
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onGetConfigCallback(),callback is null.");
                return;
            }
            next.onGetConfigCallback(result);
        }
    }

    @Override
    public void onInit(int resultCode, String resultMsg) {
        // onInit has no channel check, so listeners are told about initialisation in every build.
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onInit(),callback is null.");
                return;
            }
            next.onInit(resultCode, resultMsg);
        }
    }

    @Override
    public void onLoginCallback(LoginResult loginResult) {
        SDKLogUtils.i("[CallbackManager] onLoginCallback()");
        if (isChannelSDK()) {
            SDKLogUtils.w("onLoginCallback(),isChannelSDK callback");
            Q1U8SDK.getDefaultCallback().onLoginCallback(loginResult);
            return;
        }
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onLoginCallback(),callback is null.");
                return;
            } else {
                // Logged once per listener reached, so the number of these lines shows how many
                // listeners got the login result.
                SDKLogUtils.i("[CallbackManager] onLoginCallback() suc.");
                next.onLoginCallback(loginResult);
            }
        }
    }

    @Override
    public void onPaymentCallback(PaymentResult paymentResult) {
        if (isChannelSDK()) {
            SDKLogUtils.w("onPaymentCallback(),isChannelSDK callback");
            Q1U8SDK.getDefaultCallback().onPaymentCallback(paymentResult);
            return;
        }
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onPaymentCallback(),callback is null.");
                return;
            }
            next.onPaymentCallback(paymentResult);
        }
    }

    @Override
    public void onResult(int resultCode, String resultMsg) {
        // Unlike onInit, the generic result is subject to the channel check, so in channel builds
        // the registered listeners never receive it.
        if (isChannelSDK()) {
            SDKLogUtils.w("onResult(),isChannelSDK callback");
            Q1U8SDK.getDefaultCallback().onResult(resultCode, resultMsg);
            return;
        }
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onResult(),callback is null.");
                return;
            }
            next.onResult(resultCode, resultMsg);
        }
    }

    @Override
    public void onShareCallback(ThirdShareResult thirdShareResult) {
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onShareCallback(),callback is null.");
                return;
            }
            next.onShareCallback(thirdShareResult);
        }
    }

    @Override
    public void onSwitchAccountCallback() {
        if (isChannelSDK()) {
            SDKLogUtils.w("onSwitchAccountCallback(),isChannelSDK callback");
            Q1U8SDK.getDefaultCallback().onSwitchAccountCallback();
            return;
        }
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onSwitchAccountCallback(),callback is null.");
                return;
            }
            next.onSwitchAccountCallback();
        }
    }

    @Override
    public void onUpLoadImageResult(int resultCode, String resultMsg, UploadEntity.ResultEntity entity) {
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onUpLoadImageResult(),callback is null.");
                return;
            }
            next.onUpLoadImageResult(resultCode, resultMsg, entity);
        }
    }

    @Override
    public void onUpdateTokenCallback(String token, int num) {
        // Token and count pass through unchanged. With an empty list the method does nothing and
        // logs nothing.
        Iterator<Q1Callback> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            Q1Callback next = it.next();
            if (next == null) {
                SDKLogUtils.w("onUpdateTokenCallback(),callback is null.");
                return;
            }
            next.onUpdateTokenCallback(token, num);
        }
    }

    /**
     * Duplicates are detected with contains, which uses equals, so an equal listener is refused
     * and logged rather than added twice; null is refused too. Nothing in this class removes a
     * listener.
     */
    public void registerCallback(Q1Callback callback) {
        if (callback == null) {
            SDKLogUtils.w("registerCallback fail, callback is null.");
        } else if (this.mCallbacks.contains(callback)) {
            SDKLogUtils.w("registerCallback fail, mCallbacks contains callback.");
        } else {
            this.mCallbacks.add(callback);
        }
    }
}
