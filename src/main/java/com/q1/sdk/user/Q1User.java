/*
 * Implements IUser as the user module's plugin entry point: each call either fetches a repository
 * or use case through CacheFactory and delegates to it, or shows a UserWindows entry through
 * UIManager. login, switchAccount and visitorUpgrade post their work to the MAIN thread pool.
 * login and switchAccount first start a login trace and send a tracking event on the caller's
 * thread. Both logout overloads and login return silently while ConfigUseCase.checkInited() is
 * false.
 */
package com.q1.sdk.user;

import android.app.Activity;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.enums.EventFromTypeEnum;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.repository.PrivacyRepository;
import com.q1.sdk.common.ui.PopBizUtils;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.entity.LogoutType;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.plugin.interf.IUser;
import com.q1.sdk.plugin.utils.SDKLogUtils;
import com.q1.sdk.pop.strategy.AgeStrategySign;
import com.q1.sdk.user.common.login.LoginSource;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.service.RedPacketManager;
import com.q1.sdk.user.ui.visitor.PageFrom;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.usecase.LoginUseCase2;
import com.q1.sdk.utils.Q1MetaUtils;

public class Q1User implements IUser {

    @Override
    public boolean isSupport(String featureString) {
        // Reports no optional feature as supported, whatever featureString names.
        return false;
    }

    @Override
    public int getPluginType() {
        return 1;
    }

    @Override
    public void authentication() {
        // Opens the authentication window tagged as coming from the game; unlike login, it has no
        // init check.
        UIManager.getInstance().show(UserWindows.authentication, PageFrom.PAGE_FROM_GAME);
    }

    @Override
    public void exit() {
        // The Activity is finished first and then System.exit(0) ends the whole process, so no
        // code after this call runs.
        Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
        activity.finish();
        System.exit(0);
    }

    @Override
    public void postGiftCode(String giftCode) {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public int getIdAuth() {
        // getIdAuth, getRealNameStatus and isVisitor each read the UserInfo cached in
        // UserRepository at call time; getIdAuth returns the NoneKid value that showAddictionTip
        // compares against 2.
        UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
        return userInfo.getNoneKid();
    }

    @Override
    public int getRealNameStatus() {
        UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
        return userInfo.getReadNameStatus();
    }

    @Override
    public boolean isVisitor() {
        UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
        return userInfo.isVisitor();
    }

    /**
     * 游客升级
     */
    @Override
    public void visitorUpgrade() {
        // Both the visitor check and the dialog run inside the MAIN-pool task, so the flag is read
        // when the task runs; a non-visitor gets no window and no other feedback.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
                if (userInfo.isVisitor()) {
                    UIManager.getInstance().show(UserWindows.visitorLoginHint, PageFrom.PAGE_FROM_GAME);
                }
            }
        });
    }

    @Override
    public void showProtocol() {

    }

    @Override
    public void showUserCenter() {
        CacheFactory.obtainUseCase(FeedbackUseCase.class).showUserCenter();
    }

    /**
     * 切换账号
     */
    @Override
    public void switchAccount() {
        // The trace starts and the event is tracked on the caller's thread, to both the SDK and
        // game targets, before the account switch itself is posted to the MAIN pool.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).startGameLoginTrace(EventFromTypeEnum.from_game_switch);
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action("q1_call_switch_account")
                .target(ReportTarget.THINKING_SDK, ReportTarget.THINKING_GAME)
                .track();
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                PopBizUtils.showAntiSpoofing();
                SDKLogUtils.i("[PluginManager] switchAccount() 调用");
                // Resets the privacy-checked flag to false before LoginUseCase2.switchAccount()
                // runs, so the switch starts with that flag cleared.
                CacheFactory.obtainRepository(PrivacyRepository.class).setCheckedPrivacy(false);
                CacheFactory.obtainUseCase(LoginUseCase2.class).switchAccount();
            }
        });
    }

    /**
     * 登出
     */
    @Override
    public void logout() {
        // Calls made before config init are dropped, not queued; the caller gets no signal that
        // nothing happened.
        if (!CacheFactory.obtainUseCase(ConfigUseCase.class).checkInited()) {
            return;
        }
        CacheFactory.obtainUseCase(LoginUseCase2.class).logout();
    }

    @Override
    public void logout(LogoutType logoutType) {
        if (!CacheFactory.obtainUseCase(ConfigUseCase.class).checkInited()) {
            return;
        }
        // Same init guard as logout(), then the LogoutType is passed through unchanged.
        CacheFactory.obtainUseCase(LoginUseCase2.class).logout(logoutType);
    }

    @Override
    public void login(Activity activity) {
        SDKLogUtils.i("[PluginManager] login() 用户登录 Q1User");
        // The init check comes before the tracking event and trace, so a login called too early
        // leaves no tracked event and starts no trace.
        if (!CacheFactory.obtainUseCase(ConfigUseCase.class).checkInited()) {
            return;
        }
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(ReportConstants.Q1_CALL_LOGIN)
                .target(ReportTarget.THINKING_SDK, ReportTarget.THINKING_GAME)
                .track();
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).startGameLoginTrace(EventFromTypeEnum.from_game_login);
        // 登录流程需在主线程执行
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                PopBizUtils.showAntiSpoofing();
                // Inside the task the order is: anti-spoofing pop, the age notice from a fresh
                // AgeStrategySign, LoginRepository.onStart(), then the login itself.
                AgeStrategySign sign = new AgeStrategySign();
                sign.showAge();
                CacheFactory.obtainRepository(LoginRepository.class).onStart();
                // The source is passed as a one-element array holding only FROM_GAME.
                CacheFactory.obtainUseCase(LoginUseCase2.class).login(new LoginSource[]{LoginSource.FROM_GAME});
            }
        });

    }

    /**
     * 注册
     */
    @Override
    public void register() {
        // Uses the show overload without a PageFrom and, like authentication(), skips the init
        // check.
        UIManager.getInstance().show(UserWindows.accountLoginRegister);
    }

    /**
     * 未成年账号在版署模式下展示防沉迷提示弹框
     */
    @Override
    public void showAddictionTip() {
        UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
        Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
        if (userInfo == null) {
            // The Activity is fetched before the null check only to host this toast; with null
            // UserInfo nothing else happens.
            Q1ToastUtils.showTips(activity, ResUtils.getString(R.string.q1_user_info_null));
            return;
        }
        Q1Logger.d("showAddictionTip 实名状态是2：未成年时,则需展示dialog,当前账号的 NoneKid = " + userInfo.getNoneKid());
        // Example: NoneKid 2 with isBanShu() true shows addictionTip; NoneKid 2 with isBanShu()
        // false, or NoneKid 1, shows nothing and only the debug log line runs.
        if (userInfo.getNoneKid() == 2 && Q1MetaUtils.isBanShu()) {
            UIManager.getInstance().show(UserWindows.addictionTip);
        }
    }

    @Override
    public void showRedPacket() {
        RedPacketManager.getInstance().showRedPacket();
    }
}
