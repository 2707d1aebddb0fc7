/*
 * Checks a phone number for the login pages. On failure it shows a tip on the current activity and
 * logs the calling module with the input.
 */
package com.q1.sdk.user.usecase;

import android.text.TextUtils;

import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.user.R;
import com.q1.sdk.utils.MatcherUtils;

/**
 * Phone number input check: empty or not 11 digits shows a tip and answers false.
 */
public class PhoneNumberUseCase {

    public boolean checkPhoneNumber(String phone, ToastCode.CodeModule module) {
        // 0 means no tip. An empty input gets the enter-phone tip, and input that
        // MatcherUtils.isNumber11 rejects gets the format tip.
        int tip = TextUtils.isEmpty(phone) ? R.string.q1_enter_phone_number
                : MatcherUtils.isNumber11(phone) ? 0 : R.string.q1_phone_number_format_error;
        if (tip == 0) {
            return true;
        }
        // Logged at debug level with the caller's module, so the log shows which page failed.
        Q1LogUtils.d(Q1Object.Q1LoginObject.getTag(), module + ": bad phone " + phone);
        Q1ToastUtils.showTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), ResUtils.getString(tip));
        return false;
    }
}
