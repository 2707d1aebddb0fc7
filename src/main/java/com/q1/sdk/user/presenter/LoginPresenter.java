/*
 * Presenter for the main login page: it runs quick login, checks whether a typed account is
 * registered, and asks for a saved account to auto-fill. Results reach the view as values posted
 * on LiveDataBus channels under ViewActions.LoginButtonAction, and login outcomes are reported to
 * Q1Logger with this presenter's tag. Quick login can be sent to the privacy-agreement window
 * instead, which receives the account and password wrapped in a QUICK LoginPageInfo. Each use case
 * is fetched from CacheFactory at the moment it is needed, so the presenter holds no fields of its
 * own.
 */
package com.q1.sdk.user.presenter;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.report.ReportUtils;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.contract.LoginContract;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.entity.LoginPageInfo;
import com.q1.sdk.user.entity.RegAccountsEntity;
import com.q1.sdk.user.callback.AutoFillListener;
import com.q1.sdk.user.model.LoginModel;
import com.q1.sdk.user.usecase.AccountLoginLogUseCase;
import com.q1.sdk.user.usecase.AccountUseCase;
import com.q1.sdk.user.usecase.LoginUseCase;
import com.q1.sdk.user.usecase.LoginUseCase2;

import java.util.HashMap;
import java.util.Map;

/**
 * @category: 登录主页面
 */

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    /**
     * Builds a new LoginModel on each call; initModel hands this to the base presenter.
     */
    public LoginContract.Model createModel() {
        return new LoginModel();
    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }

    @Override
    public void getConfigData(Object config) {
        // The config object is cast to String, so any other type throws ClassCastException here.
        applyConfig((String) config);
    }

    public void applyConfig(String config) {

    }

    @Override
    public void quickLogin(String account, String password, boolean needMuilLogin) {
		// The agreement window takes over only when the config policy asks for it and the caller
		// has not set needMuilLogin; passing true always skips this check.
		if (CacheFactory.obtainUseCase(ConfigUseCase.class).needShowLoginUiPolicy() && !needMuilLogin) {
			UIManager.getInstance().show(UserWindows.agreePrivacyAndLogin,
					new LoginPageInfo(LoginPageInfo.LoginType.QUICK, account, password));
			// Returning here means this call sends no login request at all.
			return;
		}
        // AccountUseCase works out a login flag from the account and password, and that flag is
        // passed along with them to the login request.
        int accountLoginFlag = CacheFactory.obtainUseCase(AccountUseCase.class).getLoginFlag(account, password);
        CacheFactory.obtainUseCase(LoginUseCase.class).login(account, password, accountLoginFlag, new InnerCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity loginEntity, String msg) {
                handleLoginSuccess(loginEntity, msg);
            }

            void handleLoginSuccess(LoginEntity session, String msg) {
                // On success, only the event is reported, with error code 0 and the server
                // message.
                Q1Logger.report(ReportConstants.REQUEST_ACCOUNT_LOGIN_SUC, ReportUtils.getPropertiesMap(msg, 0),
                        LoginPresenter.this.getTag());
			}

            @Override
            public void onFailure(int errorCode, String msg) {
                // Records the failed attempt for this account with the value 2 and the server
                // error code, then reports the failure and shows the server message as a toast.
                CacheFactory.obtainUseCase(AccountLoginLogUseCase.class).recordLogin(account, 2, errorCode);
				Q1Logger.report(ReportConstants.REQUEST_ACCOUNT_LOGIN_FAILED, ReportUtils.getPropertiesMap(msg, errorCode),
						LoginPresenter.this.getTag());
				showServerFailToast(msg);
			}
		});
	}

    @Override
    public void checkAccountExist(String account) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(ReportConstants.ACCOUNT, account);
        // The click is reported before the check is sent, so it is logged whatever the check
        // returns.
        Q1Logger.report(ReportConstants.REQUEST_CLICK_ACCOUNT_EXIST, params, getTag());
		CacheFactory.obtainUseCase(AccountUseCase.class).checkAccount(account, new InnerCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean registered, String msg) {
                handleAccountExist(registered, msg);
            }

            void handleAccountExist(boolean registered, String msg) {
                // Outcomes: registered means the tip always shows the account hint, and the button
                // text is reset to login only when registration is shown. Unregistered with
                // registration shown turns the button into register-and-login and leaves the tip
                // alone. Unregistered without it puts the server message in the tip and keeps the
                // login text.
                if (registered) {//账号存在
                    if (CacheFactory.obtainUseCase(ConfigUseCase.class).needShowRegistration()) {
                        LiveDataBus.get().with(ViewActions.LoginButtonAction.loginBtnTvUpdate, String.class).setValue(ResUtils.getString(R.string.q1_login));
                    }
                    LiveDataBus.get().with(ViewActions.LoginButtonAction.updateTipTv, String.class).setValue(ResUtils.getString(R.string.q1_login_account_tip));
                } else {//账号未注册
                    if (CacheFactory.obtainUseCase(ConfigUseCase.class).needShowRegistration()) {
                        LiveDataBus.get().with(ViewActions.LoginButtonAction.loginBtnTvUpdate, String.class).setValue(ResUtils.getString(R.string.q1_registered_login));
                    } else {
                        LiveDataBus.get().with(ViewActions.LoginButtonAction.updateTipTv, String.class).setValue(msg);
                        LiveDataBus.get().with(ViewActions.LoginButtonAction.loginBtnTvUpdate, String.class).setValue(ResUtils.getString(R.string.q1_login));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed check shows the server message in the tip and leaves the button text
                // unchanged.
                LiveDataBus.get().with(ViewActions.LoginButtonAction.updateTipTv, String.class).setValue(msg);
			}
		});
	}

	@Override
	public void getAutoFillAccount() {
		// Of the four listener callbacks, three post to a LiveDataBus channel for the view; when
		// there is nothing to fill, the login sources are loaded through LoginUseCase2 instead.
		CacheFactory.obtainUseCase(AccountUseCase.class).fillAccount(new AutoFillListener() {

			@Override
			public void onAutoFill(RegAccountsEntity info) {
				LiveDataBus.get().with(ViewActions.LoginButtonAction.autoFillAccount, RegAccountsEntity.class).setValue(info);
			}

			@Override
			public void onNoAutoFill() {
                CacheFactory.obtainUseCase(LoginUseCase2.class).loadLoginSources();
            }

            @Override
            public void enablePasswordEdit() {
                LiveDataBus.get().with(ViewActions.LoginButtonAction.setPasswordEditToggle, Boolean.class).setValue(true);
            }

            @Override
            public void onAccountRecommend(RegAccountsEntity account) {
				LiveDataBus.get().with(ViewActions.LoginButtonAction.getAccountRecommend, RegAccountsEntity.class).setValue(account);
			}
		});
		Q1LogUtils.d(Q1Tag.Q1_LOGIN, "getAutoFillAccount:");
	}
}
