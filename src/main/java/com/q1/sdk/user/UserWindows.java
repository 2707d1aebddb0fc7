/*
 * Declares the user module's dialog windows, each a static final UIWindow built from a distinct
 * dialog class and created together when the class is first initialised. Callers hand these shared
 * instances to UIManager.getInstance().show, as Q1User does with authentication, visitorLoginHint,
 * accountLoginRegister and addictionTip, sometimes adding a PageFrom. Most dialog classes come
 * from com.q1.sdk.user.ui and its pwd, retrieveaccount, visitor and addiction subpackages.
 */
package com.q1.sdk.user;

import com.q1.sdk.common.ui.QrCodeDialog;
import com.q1.sdk.common.ui.ThirdShareDialog;
import com.q1.sdk.common.ui.manager.UIWindow;
import com.q1.sdk.user.ui.AccountContactDialog;
import com.q1.sdk.user.ui.AccountLoginRegisterDialog;
import com.q1.sdk.user.ui.AddictionDialog;
import com.q1.sdk.user.ui.AddictionTipDialog;
import com.q1.sdk.user.ui.AgreePrivacyAndLoginDialog;
import com.q1.sdk.user.ui.BlockTipDialog;
import com.q1.sdk.user.ui.CaptchaVerifyDialog;
import com.q1.sdk.user.ui.CaptchaVerifyPromptDialog;
import com.q1.sdk.user.ui.EncounterProblemsDialog;
import com.q1.sdk.user.ui.GameAuthTipDialog;
import com.q1.sdk.user.ui.NoRoleDialog;
import com.q1.sdk.user.ui.OtherLoginDialog;
import com.q1.sdk.user.ui.PhoneLoginDialog;
import com.q1.sdk.user.ui.PhoneLoginPromptDialog;
import com.q1.sdk.user.ui.QueryAccountByPhoneResultDialog;
import com.q1.sdk.user.ui.QuickLoginDialog;
import com.q1.sdk.user.ui.RegisterSuccessDialog;
import com.q1.sdk.user.ui.ShareAccountLoginDialog;
import com.q1.sdk.user.ui.SlidingVerifyDialog;
import com.q1.sdk.user.ui.SwitchAccountDialog;
import com.q1.sdk.user.ui.ThirdLoginDialog;
import com.q1.sdk.user.ui.UpdatePwdWayDialog;
import com.q1.sdk.user.ui.UserCenterSettingDialog;
import com.q1.sdk.user.ui.UserCenterVipSettingPermissionDialog;
import com.q1.sdk.user.ui.UserCenterWebViewDialog;
import com.q1.sdk.user.ui.addiction.AuthenticationDialog;
import com.q1.sdk.user.ui.addiction.PayAuthenticationDialog;
import com.q1.sdk.user.ui.pwd.BindPhoneCaptchaVerifyDialog;
import com.q1.sdk.user.ui.pwd.OldPassBindPhoneDialog;
import com.q1.sdk.user.ui.pwd.OldPassSettingPassDialog;
import com.q1.sdk.user.ui.pwd.OldPasswordDialog;
import com.q1.sdk.user.ui.pwd.ResetPassDialog;
import com.q1.sdk.user.ui.pwd.RetrievePassDialog;
import com.q1.sdk.user.ui.pwd.SecurityUpgradeDialog;
import com.q1.sdk.user.ui.pwd.SettingPassDialog;
import com.q1.sdk.user.ui.pwd.UpdatePwdGetCaptchaDialog;
import com.q1.sdk.user.ui.retrieveaccount.AccountResetPassDialog;
import com.q1.sdk.user.ui.retrieveaccount.QueryAccountCaptchaDialog;
import com.q1.sdk.user.ui.retrieveaccount.QueryAccountResultDialog;
import com.q1.sdk.user.ui.retrieveaccount.QueryIdCardFormAccountDialog;
import com.q1.sdk.user.ui.retrieveaccount.ResetPwdGetCaptchaDialog;
import com.q1.sdk.user.ui.retrieveaccount.RetrieveAccountWayDialog;
import com.q1.sdk.user.ui.visitor.BindByCaptchaDialog;
import com.q1.sdk.user.ui.visitor.BindByPasswordDialog;
import com.q1.sdk.user.ui.visitor.BindingAccountDialog;
import com.q1.sdk.user.ui.visitor.SetAccountInfoDialog;
import com.q1.sdk.user.ui.visitor.VisitorFreeHintDialog;
import com.q1.sdk.user.ui.visitor.VisitorLoginHintDialog;
import com.q1.sdk.user.ui.visitor.VisitorUpgradeDialog;

/*******
 * 用户模块的窗口定义
 */
public class UserWindows {
	/************登录注册弹框 */
	public static final UIWindow phoneLogin = new UIWindow(PhoneLoginDialog.class);


	/**
	 * Opened by Q1User.register() through the show overload that takes no PageFrom.
	 */
	public static final UIWindow accountLoginRegister = new UIWindow(AccountLoginRegisterDialog.class);
	/**
	 * Its dialog class, like phoneLogin's and accountLoginRegister's, sits directly in
	 * com.q1.sdk.user.ui rather than a subpackage.
	 */
	public static final UIWindow thirdLogin = new UIWindow(ThirdLoginDialog.class);
	public static final UIWindow otherLogin = new UIWindow(OtherLoginDialog.class);
	public static final UIWindow blockTip = new UIWindow(BlockTipDialog.class);
	/**
	 * Opened by Q1User.authentication() tagged PageFrom.PAGE_FROM_GAME; AuthenticationDialog and
	 * payAuthentication's dialog are the only classes taken from ui.addiction.
	 */
	public static final UIWindow authentication = new UIWindow(AuthenticationDialog.class);
	/**
	 * settingPass, securityUpgrade, retrievePass, oldPassSettingPass, oldPassBindPhone,
	 * updatePwdGetCaptcha, resetPass, bindPhoneCaptchaVerify and oldPassword all take their
	 * dialogs from the ui.pwd subpackage.
	 */
	public static final UIWindow settingPass = new UIWindow(SettingPassDialog.class);
	public static final UIWindow securityUpgrade = new UIWindow(SecurityUpgradeDialog.class);
	/**
	 * Opened by Q1User.visitorUpgrade() from a MAIN-pool task, tagged PageFrom.PAGE_FROM_GAME, and
	 * only while the cached UserInfo marks the user as a visitor.
	 */
	public static final UIWindow visitorLoginHint = new UIWindow(VisitorLoginHintDialog.class);
	public static final UIWindow phoneLoginPrompt = new UIWindow(PhoneLoginPromptDialog.class);
	public static final UIWindow agreePrivacyAndLogin = new UIWindow(AgreePrivacyAndLoginDialog.class);
	public static final UIWindow slidingVerify = new UIWindow(SlidingVerifyDialog.class);
	public static final UIWindow registerSuccess = new UIWindow(RegisterSuccessDialog.class);
	public static final UIWindow retrievePass = new UIWindow(RetrievePassDialog.class);
	/**
	 * retrieveAccountWay, resetPwdGetCaptcha, queryAccountResult, accountResetPass,
	 * queryIdCardFormAccount and queryAccountCaptcha take their dialogs from ui.retrieveaccount.
	 */
	public static final UIWindow retrieveAccountWay = new UIWindow(RetrieveAccountWayDialog.class);
	public static final UIWindow resetPwdGetCaptcha = new UIWindow(ResetPwdGetCaptchaDialog.class);
	public static final UIWindow captchaVerify = new UIWindow(CaptchaVerifyDialog.class);
	public static final UIWindow quickLogin = new UIWindow(QuickLoginDialog.class);
	/**
	 * bindByPassword, bindByCaptcha, setAccountInfo, bindingAccount, visitorUpgrade,
	 * visitorFreeHint and visitorLoginHint take their dialogs from ui.visitor.
	 */
	public static final UIWindow bindByPassword = new UIWindow(BindByPasswordDialog.class);
	public static final UIWindow bindByCaptcha = new UIWindow(BindByCaptchaDialog.class);
	public static final UIWindow queryAccountByPhoneResult = new UIWindow(QueryAccountByPhoneResultDialog.class);
	public static final UIWindow oldPassSettingPass = new UIWindow(OldPassSettingPassDialog.class);
	public static final UIWindow oldPassBindPhone = new UIWindow(OldPassBindPhoneDialog.class);
	public static final UIWindow updatePwdGetCaptcha = new UIWindow(UpdatePwdGetCaptchaDialog.class);
	public static final UIWindow queryAccountResult = new UIWindow(QueryAccountResultDialog.class);
	public static final UIWindow accountResetPass = new UIWindow(AccountResetPassDialog.class);
	public static final UIWindow queryIdCardFormAccount = new UIWindow(QueryIdCardFormAccountDialog.class);
	public static final UIWindow resetPass = new UIWindow(ResetPassDialog.class);
	public static final UIWindow bindPhoneCaptchaVerify = new UIWindow(BindPhoneCaptchaVerifyDialog.class);
	/**
	 * thirdShare and qrCode are the only entries whose dialog classes come from the shared
	 * com.q1.sdk.common.ui package instead of a user ui package.
	 */
	public static final UIWindow thirdShare = new UIWindow(ThirdShareDialog.class);
	public static final UIWindow setAccountInfo = new UIWindow(SetAccountInfoDialog.class);
	public static final UIWindow qrCode = new UIWindow(QrCodeDialog.class);
	public static final UIWindow noRole = new UIWindow(NoRoleDialog.class);
	public static final UIWindow userCenterVipSettingPermission = new UIWindow(UserCenterVipSettingPermissionDialog.class);
	public static final UIWindow updatePwdWay = new UIWindow(UpdatePwdWayDialog.class);
	public static final UIWindow oldPassword = new UIWindow(OldPasswordDialog.class);
	public static final UIWindow encounterProblems = new UIWindow(EncounterProblemsDialog.class);
	public static final UIWindow accountContact = new UIWindow(AccountContactDialog.class);
	public static final UIWindow queryAccountCaptcha = new UIWindow(QueryAccountCaptchaDialog.class);
	/**
	 * A separate window from addictionTip, which is the one Q1User.showAddictionTip() opens.
	 */
	public static final UIWindow addiction = new UIWindow(AddictionDialog.class);

	public static final UIWindow bindingAccount = new UIWindow(BindingAccountDialog.class);
	/**
	 * Q1User.visitorUpgrade() opens visitorLoginHint, not this entry, despite the matching method
	 * name.
	 */
	public static final UIWindow visitorUpgrade = new UIWindow(VisitorUpgradeDialog.class);

	/**
	 * 访客升级-》免费提示
	 */
	public static final UIWindow visitorFreeHint = new UIWindow(VisitorFreeHintDialog.class);

	/**
	 * Wraps its own dialog class, separate from captchaVerify's; nothing in Q1User opens either
	 * directly.
	 */
	public static final UIWindow captchaVerifyPrompt = new UIWindow(CaptchaVerifyPromptDialog.class);

	/**
	 * Q1User.switchAccount() does not open this window itself; it clears the privacy flag and
	 * hands off to LoginUseCase2.switchAccount().
	 */
	public static final UIWindow switchAccount = new UIWindow(SwitchAccountDialog.class);

	public static final UIWindow shareAccountLogin = new UIWindow(ShareAccountLoginDialog.class);

	/**
	 * 付费弹窗
	 */
	public static final UIWindow payAuthentication = new UIWindow(PayAuthenticationDialog.class);
	/**
	 * 用户中心容器,承载webView
	 */
	public static final UIWindow userCenterWebView = new UIWindow(UserCenterWebViewDialog.class);

	/**
	 * Q1User.showUserCenter() goes through FeedbackUseCase and names neither this window nor
	 * userCenterWebView directly.
	 */
	public static final UIWindow userCenterSetting = new UIWindow(UserCenterSettingDialog.class);

	/**
	 * A separate window from authentication, which is the one Q1User.authentication() opens.
	 */
	public static final UIWindow gameAuthTip = new UIWindow(GameAuthTipDialog.class);

	/**
	 * Opened by Q1User.showAddictionTip() only for cached UserInfo with NoneKid 2 while
	 * Q1MetaUtils.isBanShu() is true, through the show overload without a PageFrom.
	 */
	public static final UIWindow addictionTip = new UIWindow(AddictionTipDialog.class);

}
