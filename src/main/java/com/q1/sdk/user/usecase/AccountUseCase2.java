/*
 * Reads switches and limits from the init config held by ConfigUseCase and keeps per-device
 * register counters in shared preferences. value treats a missing key and a JSON null alike. on
 * falls back to a per-switch default and accepts either a boolean or a number, and number reads an
 * absent limit as 0. The remaining checks combine state held by the login-log and account use
 * cases, LoginUseCase2 and the repositories, so their answers change as those are updated.
 */
package com.q1.sdk.user.usecase;

import com.google.gson.JsonElement;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.DeviceRepository;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.repository.LoginRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Which login ways the init config switches on (keys of the init config, 1/true = on), and the
 * register / login limits of this device.
 */
public class AccountUseCase2 {
    private static final String registerCountKey = "AccountUseCase2_RegisterCount";
    private static final String registerDayKey = "AccountUseCase2_RegisterDay_";

    private static JsonElement value(String key) {
        JsonElement element = CacheFactory.obtainUseCase(ConfigUseCase.class).getInitConfig().get(key);
        return element == null || element.isJsonNull() ? null : element;
    }

    private static boolean on(String key, boolean def) {
        JsonElement e = value(key);
        if (e == null) {
            return def;
        }
        // Booleans are used as they are; any other primitive must equal 1 to count as on. Example:
        // true and 1 are on, while false, 0 and 2 are off.
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsInt() == 1;
    }

    private static int number(String key) {
        JsonElement e = value(key);
        // 0 when the key is missing, which the limit checks read as no limit.
        return e == null ? 0 : e.getAsInt();
    }

    /** carrier one-tap login */
    public boolean isAvailable() {
        return on("oneKeyLogin", false);
    }

    public boolean isPhoneEnabled() {
        return on("phoneLogin", true);
    }

    public boolean isAccountRegisterEnabled() {
        return on("accountRegister", true);
    }

    public boolean isAccountLoginEnabled() {
        return on("accountLogin", true);
    }

    public boolean isQuickLoginEnabled() {
        return on("quickLogin", true);
    }

    public boolean isGuestLoginEnabled() {
        return on("guestLogin", true);
    }

    public boolean isOtherLoginEnabled() {
        return on("otherLogin", true);
    }

    public boolean isForeignLoginEnabled() {
        return on("foreignLogin", false);
    }

    public boolean isEmailLoginEnabled() {
        return on("emailLogin", false);
    }

    public boolean isWeixinEnabled() {
        return on("weixinLogin", false);
    }

    public boolean isQqEnabled() {
        return on("qqLogin", false);
    }

    public boolean isTaptapEnabled() {
        return on("taptapLogin", false);
    }

    public boolean isDouyinEnabled() {
        return on("douyinLogin", false);
    }

    public boolean isThirdPartyLoginEnabled() {
        return isWeixinEnabled() || isQqEnabled() || isTaptapEnabled() || isDouyinEnabled();
    }

    public boolean hasLoginHistory() {
        return !CacheFactory.obtainRepository(AccountRepository.class).queryAccounts().isEmpty();
    }

    private static String today() {
        // One key per calendar day in the device's default time zone, so each new day starts
        // counting from 0.
        return registerDayKey + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static int count(String key) {
        Integer n = Q1CacheUtils.getSPreferencesData(key, Integer.class);
        // A key that was never written reads as 0.
        return n == null ? 0 : n;
    }

    /**
     * Counts an account registered on this device, in total and for today.
     */
    public void recordRegister() {
        // The total counter and the day counter are each read and written back with one added.
        Q1CacheUtils.setSPreferencesData(registerCountKey, count(registerCountKey) + 1);
        Q1CacheUtils.setSPreferencesData(today(), count(today()) + 1);
    }

    /** registerMaxCount: accounts one device may register (0 = no limit) */
    public boolean isRegisterCountReached() {
        int max = number("registerMaxCount");
        // Example: registerMaxCount 3 with two recorded registrations gives false, and a third
        // registration makes it true.
        return max > 0 && count(registerCountKey) >= max;
    }

    /** registerDayMaxCount: accounts one device may register a day (0 = no limit) */
    public boolean isPeriodRegisterCountReached() {
        int max = number("registerDayMaxCount");
        return max > 0 && count(today()) >= max;
    }

    /** three wrong logins in a row */
    public boolean isInputMuchTimes() {
        // Reads the run of failures kept by recordLogin, so a single success resets it.
        return CacheFactory.obtainUseCase(AccountLoginLogUseCase.class).getFailedTimes() >= 3;
    }

    /** the last login / register request was refused */
    public boolean is100PostFalse() {
        // Any non-zero code from the last recordLogin call counts. Code 0, or no call yet, counts
        // as not refused.
        return CacheFactory.obtainUseCase(AccountLoginLogUseCase.class).getLastErrorCode() != 0;
    }

    /** the register page offers a random account of the server */
    public boolean isRandomAccount() {
        // True while AccountUseCase holds an offer, that is, until its request fails or the
        // offered account registers.
        return CacheFactory.obtainUseCase(AccountUseCase.class).getRecommend() != null;
    }

    /** an emulator that already logged in once */
    public boolean isOnceSimulatorTimes() {
        return CacheFactory.obtainRepository(DeviceRepository.class).isEmulator() && isOnceLoginTimes();
    }

    /** logged in at least once in this session */
    public boolean isOnceLoginTimes() {
        // Either condition is enough: a stored user key, or a login code of 0 from LoginUseCase2.
        return CacheFactory.obtainRepository(LoginRepository.class).hasUserKey()
                || CacheFactory.obtainUseCase(LoginUseCase2.class).getLoginCode() == 0;
    }
}
