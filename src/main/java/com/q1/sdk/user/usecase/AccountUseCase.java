/*
 * Two pieces of in-memory state decide whether a typed account and password register or log in.
 * One is the server's offered random account, set by requestRecommend. The other is a set of names
 * the server said do not exist, filled by checkAccount. getLoginFlag reads both, and onRegistered
 * clears an account from both. The fill methods feed an AutoFillListener from saved accounts or
 * the offer, and the captcha methods wrap server answers in a JumpBuilder for the next page.
 */
package com.q1.sdk.user.usecase;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.user.callback.AutoFillListener;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.RegAccountsEntity;
import com.q1.sdk.user.entity.RetrieveAccountEntity;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.request.UserApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Accounts around the login pages: saved accounts, the server's register recommendation, account
 * existence, and the phone + captcha account queries.
 */
public class AccountUseCase {
    /** login flags (see getLoginFlag) */
    public static final int FLAG_REGISTER = 1;
    public static final int FLAG_LOGIN = 2;
    public static final int FLAG_RANDOM_REGISTER = 3;

    /**
     * Set when a recommend request succeeds and cleared when one fails or when the offered account
     * registers.
     */
    private RegAccountsEntity recommend;
    /**
     * Names the server reported as not existing. A later check that finds the name removes it
     * again.
     */
    private final Set<String> freeAccounts = new HashSet<>();

    public ArrayList<AccountInfo.Account> getAccountList() {
        return CacheFactory.obtainRepository(AccountRepository.class).queryAccounts();
    }

    /**
     * The server's random account offered on the register page; null when none is offered.
     */
    public RegAccountsEntity getRecommend() {
        return recommend;
    }

    /**
     * How to send this pair: the offered random account registers (3), a name the server reported
     * unknown registers (1), anything else logs in (2).
     */
    public int getLoginFlag(String account, String password) {
        // Both the account and the password must match the offer, so editing either one turns the
        // pair into an ordinary register or login.
        if (recommend != null && TextUtils.equals(account, recommend.getAccount()) && TextUtils.equals(password, recommend.getPassword())) {
            return FLAG_RANDOM_REGISTER;
        }
        // A name that was never checked counts as a login.
        return freeAccounts.contains(account) ? FLAG_REGISTER : FLAG_LOGIN;
    }

    public int getLoginType(String account, String password) {
        return getLoginFlag(account, password);
    }

    /**
     * Called once an account was registered, so the pair now logs in.
     */
    public void onRegistered(String account) {
        // Removing a name that is not in the set does nothing.
        freeAccounts.remove(account);
        // Only the account name is compared, so the offer is dropped even if a different password
        // was registered.
        if (recommend != null && TextUtils.equals(account, recommend.getAccount())) {
            recommend = null;
        }
    }

    /**
     * Answers whether the account exists on the server; unknown names are remembered for
     * getLoginFlag.
     */
    public void checkAccount(final String account, final InnerCallback<Boolean> callback) {
        // The account is encrypted before it is sent.
        UserApi.getInstance().isAccountExist(AESHelper.encrypt(account), new InnerCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean exists, String msg) {
                // A null answer counts as not existing, so the name is treated as free to
                // register.
                if (Boolean.TRUE.equals(exists)) {
                    freeAccounts.remove(account);
                } else {
                    freeAccounts.add(account);
                }
                callback.onSuccess(Boolean.TRUE.equals(exists), msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Login page: the newest saved account with a password fills the fields; without one the
     * server's random account is offered. Both answer on a later turn of the main thread, so a
     * page that asks before it observes gets them.
     */
    public void fillAccount(final AutoFillListener listener) {
        // Walks the saved accounts in repository order and stops at the first one with a non-empty
        // password.
        for (AccountInfo.Account account : CacheFactory.obtainRepository(AccountRepository.class).queryAccounts(2)) {
            if (!TextUtils.isEmpty(account.getPassword())) {
                final RegAccountsEntity saved = new RegAccountsEntity(account.getUsername(), account.getPassword());
                // Posted rather than called directly, so the answer arrives after fillAccount has
                // returned.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAutoFill(saved);
                    }
                });
                // Returning here skips the offer, so no server request is made when a saved
                // account fills the fields.
                return;
            }
        }
        // Called before fillAccount returns. The offer then follows whenever the server answers.
        listener.onNoAutoFill();
        requestRecommend(listener);
    }

    /**
     * Bind page (visitor upgrade): fields start empty and the server's random account is offered.
     */
    public void observeAccountFill(AutoFillListener listener) {
        // The page is cleared first, and the offer fills it when the server answers.
        listener.onClearPassword();
        listener.onClearLoginSources();
        requestRecommend(listener);
    }

    private void requestRecommend(final AutoFillListener listener) {
        UserApi.getInstance().getAccountRecommend(new InnerCallback<RegAccountsEntity>() {
            @Override
            public void onSuccess(RegAccountsEntity entity, String msg) {
                recommend = entity;
                listener.onAccountRecommend(entity);
                listener.enablePasswordEdit();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request drops any earlier offer, so getLoginFlag stops returning the
                // random-register flag. The listener is not told.
                recommend = null;
            }
        });
    }

    /**
     * 1 when a visitor binds (the server makes it a customer account), else 0.
     */
    public int getBindType(String phone, String captcha) {
        return CacheFactory.obtainRepository(UserRepository.class).getUserInfo().isVisitor() ? 1 : 0;
    }

    /**
     * Expired-captcha page: checks the newly sent captcha of the phone; the answer carries what the
     * reset-password page needs.
     */
    public void changePassword(final String mobile, final String captcha, final String account, final String userId,
                               final InnerCallback<JumpBuilder> callback) {
        // The captcha is only checked here. The builder then carries the mobile, captcha, account
        // and user id to the reset page with the find-password type.
        CacheFactory.obtainUseCase(CaptchaUseCase.class).checkCaptcha(mobile, captcha, CaptchaUseCase.TYPE_FIND_PASSWORD, new InnerCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                JumpBuilder builder = new JumpBuilder();
                builder.setMobile(mobile);
                builder.setCaptcha(captcha);
                builder.setAccount(account);
                builder.setUserId(userId);
                builder.setCaptchaType(CaptchaUseCase.TYPE_FIND_PASSWORD);
                callback.onSuccess(builder, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Accounts bound to a phone, proven by the find-account captcha. account / userId narrow the
     * answer to one account when given.
     */
    public void queryAccountsByCaptcha(final String phone, final String captcha, final String account, final String userId,
                                       final InnerCallback<JumpBuilder> callback) {
        UserApi.getInstance().retrieveAccountListByCaptcha(phone, captcha, CaptchaUseCase.TYPE_FIND_ACCOUNT, new InnerCallback<List<RetrieveAccountEntity>>() {
            @Override
            public void onSuccess(List<RetrieveAccountEntity> list, String msg) {
                List<RetrieveAccountEntity> found = new ArrayList<>();
                // A null list is treated as empty, which gives an empty account list rather than
                // an error.
                for (RetrieveAccountEntity entity : list == null ? new ArrayList<RetrieveAccountEntity>() : list) {
                    // An empty filter matches everything, and with both filters given an entry
                    // must match both. Example: account "a" with an empty userId keeps every entry
                    // named "a".
                    if ((TextUtils.isEmpty(account) || account.equals(entity.getUserName()))
                            && (TextUtils.isEmpty(userId) || userId.equals(entity.getUserID()))) {
                        found.add(entity);
                    }
                }
                JumpBuilder builder = new JumpBuilder();
                builder.setMobile(phone);
                builder.setCaptcha(captcha);
                builder.setCaptchaType(CaptchaUseCase.TYPE_FIND_ACCOUNT);
                // The builder also carries the phone, captcha and type, so the next page can spend
                // the same captcha.
                builder.setAccountList(found);
                callback.onSuccess(builder, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
