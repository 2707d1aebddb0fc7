/*
 * Checks real-name input locally before any request and reports problems as text on the real-name
 * page, through a LiveDataBus tip channel rather than toasts. submitRealName sends the data. On
 * success it updates the cached user, closes the page, reports the age and runs checkAddiction,
 * which asks the server for play limits and opens the matching window. The confirm button's busy
 * state goes through the same bus: true while a request runs, false once it answers.
 */
package com.q1.sdk.user.usecase;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.plugin.data.UserData;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.entity.AddictionEntity;
import com.q1.sdk.user.login.LoginResultReporter;
import com.q1.sdk.user.repository.AddictionRepository;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.request.UserApi;

import java.util.Calendar;

/**
 * Real-name verification: name and ID number checks (tips on the real-name page) and the request.
 */
public class IdCardUseCase {
    /**
     * One weight per digit position from 0 to 16; isIdNumber multiplies each digit by its weight
     * and adds up the products.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11: remainder 0 expects 1, remainder 2 expects X, and
     * remainder 10 expects 2.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * Publishes to observers of the real-name page's tip text; an empty string clears the tip.
     */
    private static void authTip(String tip) {
        LiveDataBus.get().with(ViewActions.AuthTipAction.updateTipTv, String.class).setValue(tip);
    }

    /**
     * 18 characters: birth date digits and the ISO 7064 check character.
     */
    private static boolean isIdNumber(String id) {
        // The pattern fixes the shape as 17 digits followed by a digit or an X in either case, so
        // the loop only ever reads digits.
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // A lowercase x passes because the character is upper-cased before comparing. Example: a
        // weighted sum of 200 leaves 200 % 11 = 2, so the last character must be X.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    public boolean checkName(String name) {
        // The trimmed name must be 2 to 20 characters, each a CJK ideograph from U+4E00 to U+9FA5
        // or the middle dot. Inner spaces or Latin letters fail.
        if (name == null || !name.trim().matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            // Null or blank input gets the enter-name tip; any other failing input gets the format
            // tip.
            authTip(ResUtils.getString(name == null || name.trim().isEmpty() ? R.string.q1_enter_real_name : R.string.q1_real_name_format_error));
            return false;
        }
        return true;
    }

    public boolean checkIdNumber(String idNumber) {
        if (!isIdNumber(idNumber)) {
            authTip(ResUtils.getString(R.string.q1_id_card_format_error));
            return false;
        }
        return true;
    }

    /**
     * Checked as soon as the ID field loses focus.
     */
    public void checkIdCard(String idNumber) {
        if (checkIdNumber(idNumber)) {
            // A valid number clears an earlier tip. An invalid one keeps the format tip that
            // checkIdNumber just set.
            authTip("");
        }
    }

    /**
     * Retrieve account by ID number: the number typed on the query page.
     */
    public boolean isIdNumberValid(String idNumber) {
        if (!isIdNumber(idNumber)) {
            // Uses the login page's tip channel rather than the real-name one, because this runs
            // on the account query page.
            LiveDataBus.get().with(ViewActions.LoginTipAction.updateTipTv, String.class).setValue(ResUtils.getString(R.string.q1_id_card_format_error));
            return false;
        }
        return true;
    }

    /**
     * Asks the server how the logged-in player may play (anti-addiction): type 1 limits play time
     * (addiction notice), type 2 blocks play (block tip); else an unverified player of a game whose
     * rules force real-name verification gets the game's real-name tip, once.
     */
    public void checkAddiction() {
        UserApi.getInstance().getAddiction(true, new InnerCallback<AddictionEntity>() {
            @Override
            public void onSuccess(AddictionEntity entity, String msg) {
                // The types are checked in order, so a type 1 or 2 answer never reaches the
                // real-name tip, even for an unverified player. A null entity shows nothing.
                if (entity != null && entity.getType() == 1) {
                    UIManager.getInstance().show(UserWindows.addiction, entity);
                } else if (entity != null && entity.getType() == 2) {
                    UIManager.getInstance().show(UserWindows.blockTip, entity.getMsg());
                } else if (entity != null && entity.getRealNameStatus() == 0 && CacheFactory.obtainUseCase(ConfigUseCase.class).shouldForceAuth()
                        && !CacheFactory.obtainRepository(AddictionRepository.class).isAuthTipStatus()) {
                    UIManager.getInstance().show(UserWindows.gameAuthTip);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed check is only logged; no window opens.
                Q1LogUtils.w(Q1Tag.Q1_LOGIN, "anti-addiction check failed: " + code + " " + msg);
            }
        });
    }

    private static int age(String idNumber) {
        Calendar now = Calendar.getInstance();
        // Digits 6 to 9 are the birth year and digits 10 to 13 the month and day as one number, so
        // 0615 becomes 615. The number must already have passed isIdNumber, or substring and
        // parseInt can throw.
        int year = Integer.parseInt(idNumber.substring(6, 10));
        int monthDay = Integer.parseInt(idNumber.substring(10, 14));
        int age = now.get(Calendar.YEAR) - year;
        // Today is put in the same month*100+day form, with +1 because Calendar months start at 0.
        // If today's value is smaller, the birthday is still ahead this year and one year comes
        // off. Example: birth 0615 and today month 3 day 1 give 301 < 615, so a year difference of
        // 18 becomes age 17.
        return (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay ? age - 1 : age;
    }

    /**
     * Sends name and ID number; on success the user is verified (adult or minor by the ID's birth
     * date), the page closes and the game gets the age. A refusal is shown on the page.
     */
    public void submitRealName(String name, final String idNumber) {
        // Marks the confirm button busy before the request; both callbacks set it back to false.
        LiveDataBus.get().with(ViewActions.AuthTipAction.authenticationConfirmBtn, Boolean.class).setValue(true);
        UserApi.getInstance().verifyRealName(name, idNumber, new InnerCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                int age = age(idNumber);
                UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
                userInfo.setReadNameStatus(1);
                // Adult or minor comes from the locally computed age, not from the server's
                // answer: 1 for 18 or over, 2 below.
                userInfo.setNoneKid(age >= 18 ? 1 : 2);
                // The cached UserInfo is changed in place, then handed to UserData so the plugin
                // layer sees the new status.
                UserData.getInstance().setUserInfo(userInfo);
                LiveDataBus.get().with(ViewActions.AuthTipAction.authenticationConfirmBtn, Boolean.class).setValue(false);
                Q1ToastUtils.showTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), ResUtils.getString(R.string.q1_auth_success));
                // The page closes first, then result 0 is reported with the age, and then play
                // limits are checked again with the new status.
                UIManager.getInstance().release(UserWindows.authentication);
                LoginResultReporter.reportAuthResult(0, msg, age);
                checkAddiction();
            }

            @Override
            public void onFailure(int code, String msg) {
                LiveDataBus.get().with(ViewActions.AuthTipAction.authenticationConfirmBtn, Boolean.class).setValue(false);
                // The server's message becomes the page tip, and the page stays open for another
                // try.
                authTip(msg);
            }
        });
    }
}
