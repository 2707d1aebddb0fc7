/*
 * Holds the string labels used for reporting, along with a short run of integer page-type codes.
 * Most strings are event names shaped like show_X_ui, X_click_Y or request_X_suc/failed. The rest,
 * such as code, msg, uuid and amount, look like attribute keys that travel with an event. No code
 * runs here: other classes read these static fields and pass the values on. A static final field
 * initialised with a literal is a compile-time constant, so the compiler copies its value into
 * every class that reads it.
 */
package com.q1.sdk.common.constants;

/**
 * Has no instance fields and no methods, and every member is static, so callers read values as
 * ReportConstants.NAME. Java still supplies a default public constructor, but an instance would
 * add nothing. Because final constants are copied into callers when they compile, editing a final
 * value here has no effect on already-compiled readers until they are rebuilt as well.
 */
public class ReportConstants {
    /**
     * Values mix lower snake_case and camelCase across the class. Java String equality and HashMap
     * lookups are case-sensitive, so only the exact value matches. Renaming a field is harmless to
     * the data, but changing a value's case or spelling creates a different label from then on.
     */
    public static final String ORDER_PLATFORM = "platform";
    public static final String INTENT_DATA = "intent_data";
    public static final String INSTANCE_STATE = "instance_state";
    public static final String RESULT_CODE = "result_code";
    public static final String REQUEST_CODE = "request_code";
    public static final String IS_MAIN_ACTIVITY = "is_main_activity";
    public static final String INTERVAL_TIME = "interval_time";
    public static final String INIT_COST = "init_cost";
    public static final String APPLICATION_COST = "application_cost";
    public static final String CONTENT_PROVIDER_COST = "content_provider_cost";
    public static final String IS_RUNNING = "is_running";
    public static final String START_COUNT = "start_count";
    /**
     * The first field declared without final. It is not a compile-time constant, so readers load
     * its current value at run time instead of having it copied in. Any assignment to it from
     * anywhere changes the key for every later reader. It also cannot serve as a case label in a
     * switch on strings, which needs a constant expression.
     */
    public static String IS_VISITOR = "is_visitor";
    /**
     * The value is camelCase, while REGISTER_TIME just below is snake_case. Each is matched
     * exactly as written, so bringing them into one style would split one label into two.
     */
    public static String REGISTER_TYPE = "registerType";
    public static String REGISTER_TIME = "register_time";
    public static final String HAS_FOCUS = "has_focus";
    public static final String COST = "cost";
    public static String FIRST_LOGIN_TIME = "first_login_time";
    public static String ACCOUNT_ID = "account_id";
    public static final String COMPONENT_TYPE = "component_type";
    public static final String COMPONENT_NAME = "component_name";

    /**
     * Starts a run of mostly camelCase event names such as processState-style labels, domainEmpty
     * and sdkInitEnd. They sit next to snake_case ones like q1_user_register_suc, so no single
     * casing rule can rebuild these values from their field names.
     */
    public static final String PROCESS_STATE = "process_state";
    public static final String DOMAIN_EMPTY = "domainEmpty";
    public static final String DOMAIN_ERROR = "domainError";
    public static final String SDK_ORDER_ID = "sdkOrderId";
    public static final String SDK_INIT_END = "sdkInitEnd";
    /**
     * Declared without final while the fields around it are final. It is read at run time and can
     * be reassigned, and unlike its neighbours it cannot be used as a switch case label.
     */
    public static String Q1_USER_REGISTER_SUC = "q1_user_register_suc";
    public static final String REQUEST_PHONE_LOGIN_V2_RESULT = "requestPhoneLoginV2Result";
    /**
     * The value adds the word auto, which the field name lacks. Anything that searches data for
     * this event must use the value, not a string derived from the constant's name.
     */
    public static final String MENDER_UNINSTALL = "mender_auto_uninstall";
    public static final String ON_APP_INSTALL = "onAppInstall";
    /**
     * The value keeps the spelling contine, and SHOW_AGREE_CONTINEPOLICY_UI further down shares
     * it. Matching on continue would find neither label.
     */
    public static final String POLICY_CLICK_AGREE_CONTINE = "policy_click_agree_contine";
    /**
     * The field name and its value are spelled differently: the value ends in cancel. Only the
     * value leaves this class, so the field can be renamed freely, but editing the string changes
     * the event itself.
     */
    public static final String POLICY_CLICK_CANCLE = "policy_click_cancel";
    public static final String ON_APP_CREATE = "onAppCreate";
    public static final String ON_APP_COMPONENT_ON_CREATE = "onAppComponentOnCreate";
    public static final String ON_APP_TERMINATE = "onAppTerminate";
    public static final String ON_APP_ATTACH_BASE_CONTEXT = "onAppAttachBaseContext";
    public static final String ON_CONFIGURATION_CHANGED = "onConfigurationChanged";
    public static final String LOGIN_SUC_CALLBACK = "login_suc_callback";
    public static final String Q1_CALL_SWITCH_ACCOUNT = "q1_call_switch_account";
    public static final String SDK_CRASH = "q1sdk_crash";
    /**
     * Lifecycle event names. The create, start, resume and pause values carry an On infix, while
     * the restart, stop and destroy values do not (lifecycleRestart, lifecycleStop,
     * lifecycleDestroy). Code that builds or parses these names by pattern would therefore miss
     * three of them, so refer to the fields directly.
     */
    public static final String LIFECYCLE_ON_CREATE = "lifecycleOnCreate";
    public static final String LIFECYCLE_ON_START = "lifecycleOnStart";
    public static final String LIFECYCLE_ON_RESTART = "lifecycleRestart";
    public static final String LIFECYCLE_ON_RESUME = "lifecycleOnResume";
    public static final String LIFECYCLE_ON_PAUSE = "lifecycleOnPause";
    public static final String LIFECYCLE_ON_STOP = "lifecycleStop";
    public static final String LIFECYCLE_ON_DESTROY = "lifecycleDestroy";
    /**
     * The last three lifecycle labels are not On-prefixed either. A prefix test such as
     * startsWith("lifecycleOn") picks up only four of the ten lifecycle values.
     */
    public static final String LIFECYCLE_NEW_INTENT = "lifecycleNewIntent";
    public static final String LIFECYCLE_ACTIVITY_RESULT = "lifecycleActivityResult";
    public static final String LIFECYCLE_WINDOW_FOCUS = "lifecycleWindowFocus";
    /**
     * Three values share the exception_request prefix. A startsWith("exception_request") test
     * matches all three, so code that tells them apart must compare whole strings.
     */
    public static final String EXCEPTION_REQUEST = "exception_request";
    public static final String EXCEPTION_REQUEST_URL = "exception_request_url";
    public static final String EXCEPTION_REQUEST_RESPONSE = "exception_request_response";
    /**
     * The values keep the spelling deveploperconfig, and the success label follows the failure
     * label. Declaration order has no effect on the values.
     */
    public static final String REQUEST_GET_DEVEPLOPERCONFIG_FAILED = "request_get_deveploperconfig_failed";
    public static final String REQUEST_GET_DEVEPLOPERCONFIG_SUC = "request_get_deveploperconfig_suc";
    public static final String FETCH_PATCH_ERROR = "fetch_patch_error";
    public static final String HOTFIX_UNSUPPORTED_DEVICE = "hotfix_unsupported_device";
    //配置解密异常
    public static final String CONFIG_DECRYPT_ERROR = "configDecryptError";
    /**
     * Not final, unlike the two error labels around it, so it is read at run time and can be
     * reassigned by any code. Its value also differs from its field name, adding get_ and entity
     * words.
     */
    public static String CONFIG_FROM_NEW_CONFIG_ENTITY = "get_config_from_new_config_entity";
    //请求异常
    public static final String HTTP_ERROR = "httpError";
    /**
     * Six values share the connected_list prefix; the bare connected_list plus five suffixed ones
     * for code, cost, host, message and state. Comparisons must use the full string, because each
     * longer value starts with the bare one.
     */
    public static final String CONNECTED_LIST = "connected_list";
    public static final String CONNECTED_LIST_CODE = "connected_list_code";
    public static final String CONNECTED_LIST_COST = "connected_list_cost";
    public static final String CONNECTED_LIST_HOST = "connected_list_host";
    public static final String CONNECTED_LIST_MESSAGE = "connected_list_message";
    public static final String CONNECTED_LIST_STATE = "connected_list_state";
    /**
     * camelCase, unlike the connected_list keys just above, so a casing check cannot group these
     * neighbours together.
     */
    public static final String ONLINE_STATE = "onlineState";
    /**
     * The value joins contine and policy without a separator. It shares the contine spelling with
     * POLICY_CLICK_AGREE_CONTINE.
     */
    public static final String SHOW_AGREE_CONTINEPOLICY_UI = "show_agree_continepolicy_ui";
    //打开手机号登录列表页面
    public static final String SHOW_PHONE_LOGIN_LIST_UI = "showPhoneLoginListUI";
    //手机号登录列表点击登录
    public static final String PHONE_LOGIN_LIST_UI_CLICK_LOGIN = "phoneLoginListUIClickLogin";
    //上报滑块验证成功
    public static final String SLIDING_VERIFY_SUC = "loginSlidingVerifySuc";
    //上报滑块验证失败
    public static final String SLIDING_VERIFY_FAIL = "loginSlidingVerifyFail";
    //调端原生登陆成功
    public static final String THIRD_LOGIN_SUC = "thirdLoginSuc";
    //调端原生登陆失败
    public static final String THIRD_LOGIN_FAILED = "thirdLoginFailed";
    //调端原生登陆取消
    public static final String THIRD_LOGIN_CANCEL = "thirdLoginCancel";
    //打开分享页面
    public static String SHOW_THIRD_SHARE_UI = "showShareUI";
    //三方授权成功
    public static final String THIRD_AUTH_SUC = "thirdAuthSuc";
    //三方授权失败
    public static final String THIRD_AUTH_FAILED = "thirdAuthFailed";
    //三方绑定游戏成功
    public static final String THIRD_BIND_GAME_SUC = "thirdBindGameSuc";
    //三方绑定游戏失败
    public static final String THIRD_BIND_GAME_FAILED = "thirdBindGameFailed";
    /**
     * The values put the words in a different order from the field names (refreshAgeFix,
     * notRefreshAgeFix). The negative form adds a not prefix rather than a suffix, so the two
     * labels do not share a common start.
     */
    public static final String FIX_AGE_VIEW_REFRESH = "refreshAgeFix";
    public static final String FIX_AGE_VIEW_NOT_REFRESH = "notRefreshAgeFix";
    /**
     * A run of snake_case attribute-style keys for times, screen size, dpi and locale. They are
     * final, so readers receive copies of these literals when they compile.
     */
    public static final String ACTIVATE_TIME = "activate_time";
    public static final String INSTALL_TIME = "install_time";
    public static final String UPDATE_TIME = "update_time";
    public static final String DPI = "dpi";
    public static final String SCREEN_WIDTH = "screen_width";
    public static final String SCREEN_HEIGHT = "screen_height";
    public static final String LOCALE = "locale";
    /**
     * The final and non-final declarations interleave from here on. Whether a given field can be a
     * switch case label, or can change at run time, has to be checked field by field.
     */
    public static String FIRST_USER_FROM = "first_user_from";
    public static final String CHECK_EMULATOR = "checkEmulator";
    public static String ERROR_TOAST = "errorToast";
    public static String CODE_NUMBER = "codeNumber";
    public static String DEVICE_ID = "device_id";
    public static final String CLICK_SERVICE_FEEDBACK = "click_service_feedback";
    /**
     * Four push-related values, all non-final and all starting with push_. Three more push_ values
     * appear further down (push_request_auth, push_user_allow, push_user_deny), so a prefix test
     * on push_ matches seven strings, not four.
     */
    public static String PUSH_REGISTER_SUC = "push_register_suc";
    public static String PUSH_REGISTER_FAIL = "push_register_fail";
    public static String PUSH_WILL_SHOW = "push_will_show";
    public static String PUSH_IS_CLICKED = "push_is_clicked";
    //DB操作异常
    public static final String DB_EXCEPTION = "db_exception";
    /**
     * Login tallies and latest-record keys, all non-final.
     */
    public static String TOTAL_LOGIN_FAIL = "total_login_fail";
    public static String TOTAL_LOGIN_SUCCESS = "total_login_success";
    public static String LATEST_APPENDTIME = "latest_appendtime";
    public static String LATEST_PID = "latest_pid";
    /**
     * The value drops the q1_ prefix the field name carries, so a search for q1_-prefixed values
     * will not find it.
     */
    public static String Q1_FIRST_DEVICE_ADD = "first_device_add";
    //渠道
    public static String PID = "pid";
    public static String NONEKID = "nonekid";
    /**
     * The success value ends in suc, but the failure value ends in failed, not fail as the field
     * name reads.
     */
    public static String Q1_USER_LOGIN_SUC = "q1_user_login_suc";
    public static String Q1_USER_LOGIN_FAIL = "q1_user_login_failed";
    //角色名
    public static String ROLE_NAME = "role_name";
    /**
     * Further q1_-prefixed call and start labels. They are not final, so any of them can be
     * reassigned while the program runs.
     */
    public static String Q1_CALL_LOGIN = "q1_call_login";
    public static String Q1_GAME_START = "q1_game_start";
    public static String Q1_RESTART = "q1_restart";
    //退出
    public static String Q1_LOGOUT = "q1_logout";
    public static String Q1_INIT_SDK = "q1_init_sdk";
    public static String Q1_AUTO_LOGIN = "q1_auto_login";
    /**
     * The field says USER_AUTO, but the value reads q1_auto_login_suc and omits user. Match on the
     * value.
     */
    public static String Q1_USER_AUTO_SUC = "q1_auto_login_suc";
    //上次登录游戏时间
    public static String LAST_LOGIN_TIME = "last_login_time";
    //上次登录ip
    public static String LAST_IPAddress = "last_ipaddress";
    //是否是新用户
    public static String IS_NEW_USER = "isNewUser";
    //登录类型
    public static String LOGIN_TYPE = "loginType";
    /**
     * The field name and its value are spelled differently. The value is camelCase, like the other
     * payment and reward keys that follow through message.
     */
    public static String AILPAY_ACCOUNT = "alipayAccount";
    /**
     * Payment, coupon and reward attribute keys in camelCase, except TIME, UUID and MESSAGE, which
     * are single lowercase words. These plain words are generic enough that any event can carry
     * them.
     */
    public static String AMOUNT = "amount";
    public static String IS_SELECT = "isSelect";
    public static String COUPON_ID = "couponID";
    public static String PRIZE_POOL = "prizePool";
    public static String REWARD_ID = "rewardId";
    public static String ORDER_SIGN = "orderSign";
    public static String DEDUCTION_AMOUNT = "deductionAmount";
    public static String TIME = "time";
    public static String USERID = "userId";
    public static String UUID = "uuid";
    public static String MESSAGE = "message";
    /**
     * One group of click labels all begin with onekey_click_. The tap variant's value spells the
     * platform word out in full, unlike the TAP in the field name.
     */
    public static String ONEKEY_CLICK_QUICK_LOGIN = "onekey_click_quick_login";
    public static String ONEKEY_CLICK_ONEKEY_LOGIN = "onekey_click_onekey_login";
    public static String ONEKEY_CLICK_WX_LOGIN = "onekey_click_wx_login";
    public static String ONEKEY_CLICK_QQ_LOGIN = "onekey_click_qq_login";
    public static String ONEKEY_CLICK_TAP_LOGIN = "onekey_click_taptap_login";
    public static String ONEKEY_CLICK_DouYin_LOGIN = "onekey_click_douyin_login";
    public static String ONEKEY_CLICK_MOBILE_LOGIN = "onekey_click_mobile_login";
    public static String ONEKEY_CLICK_OPERATOR_AGREEMENT = "onekey_click_operator_agreement";
    public static String ONEKEY_CLICK_VISITOR_LOGIN = "onekey_click_visitor_login";
    public static String ONEKEY_CLICK_ACCOUNT_LOGIN = "onekey_click_account_login";
    public static String ONEKEY_CLICK_CLOSE_UI = "onekey_click_close_ui";
    /**
     * A parallel set of click labels under the other_click_ prefix, covering many of the same
     * login choices as the onekey_click_ group.
     */
    public static String OTHER_CLICK_WX_LOGIN = "other_click_wx_login";
    public static String OTHER_CLICK_QQ_LOGIN = "other_click_qq_login";
    public static String OTHER_CLICK_VISITOR_LOGIN = "other_click_visitor_login";
    public static String OTHER_CLICK_DOUYIN_LOGIN = "other_click_douyin_login";
    /**
     * A bare platform value placed among click labels. It is not an event name, and it has no
     * other_click_ prefix, so prefix filters over this block skip it.
     */
    public static String PLATFORM_DOU_YIN = "douyin";
    public static String OTHER_CLICK_ACCOUNT_LOGIN = "other_click_account_login";
    public static String OTHER_CLICK_PHONE_LOGIN = "other_click_phone_login";
    public static String OTHER_CLICK_QUICK_LOGIN = "other_click_quick_login";
    public static String OTHER_CLICK_CLOSE = "other_click_close";
    public static String OTHER_CLICK_TAP_LOGIN = "other_click_taptap_login";
    /**
     * Screen-show labels for the phone and captcha flows, with their click labels. The show_
     * values mark a screen appearing, while the X_click_Y values mark a tap on that screen.
     */
    public static String SHOW_ONEKEY_LOGIN_UI = "show_onekey_login_ui";
    public static String PHONE_CLICK_LOGIN = "phone_click_login";
    public static String PHONE_CLICK_CAPTCHA = "phone_click_captcha";
    public static String PHONE_CLICK_BACK_ONEKEY = "phone_click_back_onekey";
    public static String PHONE_CLICK_CLOSE = "phone_click_close";
    public static String SHOW_PHONE_LOGIN_UI = "show_phone_login_ui";
    public static String CAPTCHA_CLICK_BACK_PHONE = "captcha_click_back_phone";
    public static String CAPTCHA_CLICK_CLOSE = "captcha_click_close";
    /**
     * Final declarations resume here among non-final ones. These five can serve as switch case
     * labels and are copied into readers when they compile.
     */
    public static final String INPUTCODE_BINDPHONE_CLICK_GETCAPTCHA = "inputcode_bindphone_click_getcaptcha";
    public static final String INPUTCODE_PHONELOGIN_CLICK_GETCAPTCHA = "inputcode_phonelogin_click_getcaptcha";
    public static final String INPUTCODE_PHONELOGIN_CLICK_NOTGETCAPTCHA = "inputcode_phonelogin_click_notgetcaptcha";
    public static final String SHOW_INPUTCODE_BINDPHONE_UI = "show_inputcode_bindphone_ui";
    public static final String SHOW_INPUTCODE_PHONELOGIN_UI = "show_inputcode_phonelogin_ui";
    public static String SHOW_QUICK_LOGIN_UI = "show_quick_login_ui";
    public static String SHOW_THIRD_LOGIN_UI = "show_third_login_ui";
    public static String SHOW_OTHER_LOGIN_UI = "show_other_login_ui";
    /**
     * The value adds register to what the field name says (show_account_login_register_ui).
     */
    public static String SHOW_ACCOUNT_LOGIN_UI = "show_account_login_register_ui";
    /**
     * Despite the SHOW_ in its field name, the value has no show_ prefix and reads
     * quick_click_close. It is a click label, and any code splitting shows from clicks by value
     * prefix puts it with the clicks.
     */
    public static String SHOW_QUICK_CLICK_CLOSE = "quick_click_close";
    public static String THIRD_CLICK_QQ_LOGIN = "third_click_qq_login";
    public static String THIRD_CLICK_WX_LOGIN = "third_click_wx_login";
    public static String THIRD_CLICK_TAP_LOGIN = "third_click_taptap_login";
    public static String THIRD_CLICK_BACK = "third_click_back";
    public static String THIRD_CLICK_CLOSE = "third_click_close";
    public static String SHOW_ANTI_FRAUD_UI = "show_anti_fraud_ui";
    public static String ANTIFRAUD_CLICK_CLOSE_UI = "antifraud_click_close_ui";
    public static String ANTIFRAUD_CLICK_WEEK_NO_SHOW = "antifraud_click_week_noshow";
    public static String SHOW_AGE_APPROPRIATE_UI = "show_age_appropriate_ui";
    public static String SHOW_BLOCK_UI = "show_block_ui";
    /**
     * The field says CONFIRM, but the value ends in got_it.
     */
    public static String BLOCK_CLICK_CONFIRM = "block_click_got_it";
    public static String BLOCK_CLICK_HELP = "block_click_help";
    /**
     * A single generic word that any event could carry as a key.
     */
    public static String ACCOUNT = "account";
    public static String ACCOUNT_CLICK_CLOSE = "account_click_close";
    /**
     * Field and value differ in spelling: the field says FORGER, while the value says forget.
     * Match on the value.
     */
    public static String ACCOUNT_CLICK_FORGER_PW = "account_click_forget_pw";
    public static String ACCOUNT_CLICK_LOGIN = "account_click_login_register";
    public static String ACCOUNT_CLICK_BACK_ONEKEY = "account_click_back_onekey";
    public static String FINDPW_CLICK_CONFIRM = "findpw_click_confirm";
    public static String FINDPW_CLICK_GETCAPTCHA = "findpw_click_get_captcha";
    public static String FINDPW_CLICK_NEED_HELP = "findpw_click_need_help";
    /**
     * The value keeps the spelling fotget, so searches for forget_account do not find it.
     */
    public static String FINDPW_CLICK_FOTGET_ACCOUNT = "findpw_click_fotget_account";
    /**
     * Field names use RESTPWD, while both values use resetpw (here and in SHOW_RESTPWD_UI and the
     * request pair). Searches should use resetpw.
     */
    public static String RESTPWD_CLICK_CONFIRM = "resetpw_click_confirm";
    public static String SHOW_FORGOT_PASSWORD_UI = "show_forgot_password_ui";
    /**
     * The value names a confirmrefuse agreement screen rather than a privacy-policy one. The two
     * confirmrefuse click labels below share that prefix, even though their field names start with
     * PRI_CLICK_.
     */
    public static String SHOW_CONFIRM_PRIVACY_POLICY_UI = "show_confirmrefuse_agreement_ui";
    public static String SHOW_FIRST_PRI_UI = "show_first_pri_ui";
    public static String SHOW_PRIVACY_POLICY_UI = "show_privacy_policy_ui";
    public static String SHOW_USER_AGREEMENT_UI = "show_user_agreement_ui";
    public static String SHOW_CHILDREN_UI = "show_children_privacy_ui";
    public static String PRI_CLICK_PRIVACY_POLICY = "pri_click_privacy_policy";
    public static String PRI_CLICK_USER_AGREEMENT = "pri_click_user_agreement";
    public static String PRI_CLICK_CHILDREN_POLICY = "pri_click_children_privacy";
    public static String PRI_CLICK_AGREEMENT_REFUSE = "pri_click_agreement_refuse";
    public static String PRI_CLICK_AGREEMENT_AGREE = "pri_click_agreement_agree";
    /**
     * Although named PRI_CLICK_, these two values begin with confirmrefuse_click_. A prefix test
     * on pri_click_ matches five of the seven PRI_CLICK_ fields, not all seven.
     */
    public static String PRI_CLICK_AGREEMENT_CONFIRM = "confirmrefuse_click_confirm_agreement";
    public static String PRI_CLICK_AGREEMENT_CANCEL = "confirmrefuse_click_cancel_agreement";
    public static String RANDOM_ACCOUNT = "random_account";
    /**
     * Share labels are camelCase (shareEnd, shareBegin, shareClickClose). The content type key is
     * snake_case and is a bare content_type, with no share prefix.
     */
    public static String THIRD_SHARE_RESULT = "shareEnd";
    public static String THIRD_SHARE_BEGIN = "shareBegin";
    public static String THIRD_SHARE_CONTENT_TYPE = "content_type";
    public static String THIRD_SHARE_CLICK_CLOSE = "shareClickClose";
    /**
     * Navigation sheet labels, all camelCase with a navi prefix.
     */
    public static String NAVI_SELECT_SHEET_MAP = "naviSelectMap";
    public static String NAVI_SHOW_SELECT_SHEET = "naviShowSelectSheet";
    public static String NAVI_CLOSE_SELECT_SHEET = "naviCloseSelectSheet";
    public static String NAVI_CALL_SELECT_SHEET = "naviCallSelectSheet";
    public static String BIND_CLICK_NEXT_TIME = "bind_click_next_time";
    public static String BIND_CLICK_NEXT_STEP = "bind_click_next_step";
    public static String SHOW_BIND_ACCOUNT_UI = "show_bindaccount_ui";
    public static String BIND_ACCOUNT_PW_CLICK_BIND = "bindaccount_pw_click_bind";
    public static String SHOW_BIND_ACCOUNT_PW_UI = "show_bind_account_pw_ui";
    public static String BIND_ACCOUNT_CAPTCHA_CLICK_CAPTCHA = "bindaccount_captcha_click_captcha";
    /**
     * The field name ends in IND, but the value ends in click_bind.
     */
    public static String BIND_ACCOUNT_CAPTCHA_CLICK_IND = "bindaccount_captcha_click_bind";
    public static String SHOW_BIND_ACCOUNT_CAPTCHA_UI = "show_bind_account_captcha_ui";
    public static String REGISTER_SUC_CLICK_LOGIN = "register_suc_click_login";
    public static String SHOW_REGISTER_SUC_UI = "show_register_suc_ui";
    /**
     * The field begins with REQUEST, but the value begins with register_click_, so it is a click
     * label by value.
     */
    public static String REQUEST_CLICK_ACCOUNT_EXIST = "register_click_account_exist";
    /**
     * The permission dialog click pair for sd sits here. The matching pairs for phone status,
     * audio, notification and camera are declared together further down.
     */
    public static String SD_PERMISSION_CLICK_AGREE = "sd_permission_click_agree";
    public static String SD_PERMISSION_CLICK_CANCEL = "sd_permission_click_cancel";
    public static String SETTING_PW_CLICK_SUBMIT = "setting_pw_click_submit";
    public static String SETTING_PW_NEXT_TIME = "setting_pw_next_time";
    public static String SET_ACCOUNT_CLICK_CONFIRM = "set_account_click_confirm";
    public static String SHOW_SET_ACCOUNT_UI = "show_set_account_ui";
    public static String BIND_PHONE_CLICK_CONFIRM = "bind_phone_click_confirm";
    public static String BIND_PHONE_CLICK_NEXT_TIME = "bind_phone_click_next_time";
    public static String BIND_PHONE_CLICK_GET_CAPTCHA = "bind_phone_click_get_captcha";
    public static String SHOW_BIND_PHONE_UI = "show_bind_phone_ui";
    public static String UPGRADE_CLICK_BIND_ACCOUNT = "upgrade_click_bind_account";
    public static String UPGRADE_CLICK_NEXT_TIME = "upgrade_click_next_time";
    public static String UPGRADE_CLICK_BIND_PHONE = "upgrade_click_bind_phone";
    public static String SHOW_UPGRADE_UI = "show_upgrade_ui";
    /**
     * The value embeds camelCase preventAddiction inside an otherwise snake_case string.
     */
    public static String SHOW_UPGRADE_FROM_ADDICTION_UI = "show_upgrade_from_preventAddiction_ui";
    public static String SHOW_UPGRADE_FROM_GAME_UI = "show_upgrade_from_game_ui";
    public static String UPGRADE_GAME_REFRESH_TOKEN = "upgrade_game_refresh_token";
    public static String SHOW_UPGRADE_BIND_PHONE_UI = "show_upgrade_bind_phone_ui";
    public static String UPGRADE_BIND_PHONE_CLICK_BIND = "upgrade_bind_phone_click_bind";
    public static String UPGRADE_BIND_PHONE_CLICK_NEXT_TIME = "upgrade_bind_phone_click_next_time";
    public static String UPGRADE_BIND_PHONE_CLICK_CAPTCHA = "upgrade_bind_phone_click_captcha";
    public static String UPGRADE_REGISTER_CLICK_REG_BIND = "upgrade_register_click_regbind";
    public static String SHOW_UPGRADE_REGISTER_ACCOUNT_UI = "show_upgrade_register_account_ui";
    /**
     * Anti-addiction labels share the preventAddiction_ prefix, mixing camelCase in the prefix
     * with snake_case after it. One more, preventAddiction_realname_failed, is declared at the end
     * of the string block.
     */
    public static String PREVENT_ADDICTION_USER_ENSURE_EXIT = "preventAddiction_user_ensure_exit";
    public static String PREVENT_ADDICTION_TIME_NOT_ALLOWED = "preventAddiction_time_not_allowed";
    public static String PREVENT_ADDICTION_TIME_REST_HALF_HOUR = "preventAddiction_time_rest_halfhour";
    public static String PREVENT_ADDICTION_TIME_REST_HOUR = "preventAddiction_time_rest_hour";
    public static String PREVENT_ADDICTION_TIME_REST_FIVE_MIN = "preventAddiction_time_rest_five_min";
    public static String PREVENT_ADDICTION_TIME_LIMIT = "preventAddiction_time_limit";
    public static String PREVENT_ADDICTION_USER_LIMITED_TRUE = "preventAddiction_user_limited_true";
    public static String PREVENT_ADDICTION_USER_LIMITED_FALSE = "preventAddiction_user_limited_false";
    public static String PREVENT_ADDICTION_REQUEST_FAILED = "preventAddiction_request_failed";
    public static String PREVENT_ADDICTION_REQUEST = "preventAddiction_request";
    public static String SEARCH_ACCOUNT_CLICK_RESET_PWD = "search_account_click_resetpwd";
    public static String SEARCH_ACCOUNT_CLICK_LOGIN = "search_account_click_login";
    public static String SHOW_SEARCH_ACCOUNT_UI = "show_search_account_ui";
    public static String FIND_ACCOUNT_CLICK_WITH_PHONE = "findacc_click_with_phone";
    /**
     * Odd capitalisation in this field name is kept as is. Its value is plain lowercase
     * findacc_click_with_locallogin.
     */
    public static String FIND_ACCOUNT_CLICK_WITH_lOCAL_LOGIN = "findacc_click_with_locallogin";
    public static String FIND_ACCOUNT_CLICK_WITH_SERVICE = "findacc_click_with_service";
    public static String SHOW_SELECT_FIND_ACCOUNT_TYPE_UI = "show_select_findacc_type_ui";
    public static String FIND_ACCOUNT_WITH_PHONE_CLICK_GET_CAPTCHA = "findacc_withphone_click_get_captcha";
    public static String FIND_ACCOUNT_WITH_PHONE_CLICK_NEED_HELP = "findacc_withphone_click_need_help";
    public static String FIND_ACCOUNT_WITH_PHONE_CLICK_SEARCH_ACCOUNT = "findacc_withphone_click_search_account";
    public static String SHOW_FIND_ACCOUNT_WITH_PHONE_UI = "show_findacc_withphone_ui";
    public static String SELECT_CHANGE_PWD_TYPE_CLICK_OLD_PWD = "select_changepwd_type_click_oldpwd";
    public static String SELECT_CHANGE_PWD_TYPE_CLICK_BIND_PHONE = "select_changepwd_type_click_bindphone";
    public static String SHOW_SELECT_CHANGE_PWD_TYPE_UI = "show_select_changepwd_type_ui";
    public static String CHANGE_PWD_WITH_OLD_PWD_CLICK_CONFIRM = "changepwd_witholdpwd_click_confirm";
    public static String CHANGE_PWD_WITH_OLD_PWD_CLICK_BIND_PHONE = "changepwd_witholdpwd_click_bindphone";
    public static String SHOW_CHANGE_PWD_WITH_OLD_PWD_UI = "show_changepwd_witholdpwd_ui";
    public static String CHANGE_PWD_WITH_BIND_PHONE_CLICK_CONFIRM = "changepwd_withbindphone_click_confirm";
    public static String CHANGE_PWD_WITH_BIND_PHONE_CLICK_GET_CAPTCHA = "changepwd_withbindphone_click_getcaptcha";
    public static String SHOW_CHANGE_PWD_WITH_BIND_PHONE_UI = "show_changepwd_withbindphone_ui";
    public static String SEARCH_LOCAL_LOGIN_WITH_IDCAD_CLICK_SEARCH = "search_locallogin_withidcad_click_search";
    public static String SEARCH_LOCAL_LOGIN_WITH_IDCAD_CLICK_NEED_HELP = "search_locallogin_withidcad_click_need_help";
    public static String SHOW_SEARCH_LOCAL_LOGIN_WITH_IDCAD_UI = "show_search_locallogin_withidcad_ui";
    public static String SHOW_PERSON_INFO_LIST_UI = "show_person_info_list_ui";
    public static String SHOW_PERSON_INFO_LIST_SHARE_UI = "show_person_info_list_share_ui";
    /**
     * The value adds _center, which the field name lacks.
     */
    public static String SHOW_CUSTOMER_SERVICE_UI = "show_customer_service_center_ui";
    public static String SHOW_CHANGE_PWD_UI = "show_change_pwd_ui";
    public static String CHANGE_PWD_CLICK_CONFIRM = "change_pwd_click_confirm";
    public static String SHOW_RESTPWD_UI = "show_resetpw_ui";
    public static String SHOW_PHONE_STATUS_PERMISSION_UI = "show_phone_status_permission_ui";
    public static String SHOW_AUDIO_PERMISSION_UI = "show_audio_permission_ui";
    public static String SHOW_CAMERA_PERMISSION_UI = "show_camera_permission_ui";
    public static String SHOW_NOTIFICATION_PERMISSION_UI = "show_notification_permission_ui";
    public static String SHOW_SD_PERMISSION_UI = "show_sd_permission_ui";
    public static String SHOW_SET_PW_UI = "show_set_password_ui";
    public static String SHOW_REDPACKET_DETAILS_UI = "show_redpacket_details_ui";
    public static String SHOW_REDPACKET_MAIN_RULE_UI = "show_redpacket_main_rule_ui";
    public static String SHOW_REDPACKET_MAIN_UI = "show_redpacket_main_ui";
    public static String REDPACKET_MAIN_CLICK_ONEKEY_RECEIVE = "redpacket_main_click_onekey_receive";
    public static String REDPACKET_MAIN_CLICK_WITHDRAWAL = "redpacket_main_click_withdrawal";
    public static String REDPACKET_MAIN_CLICK_RECEIVE = "redpacket_main_click_receive";
    public static String REDPACKET_MAIN_CLICK_RULE = "redpacket_main_click_rule";
    public static String REDPACKET_MAIN_CLICK_WITHDRAWAL_AMOUNT = "redpacket_main_click_withdrawal_amount";
    /**
     * The first two withdrawal click values omit main (withdrawal_click_...), while the next four
     * include withdrawal_main_click_. A prefix test on withdrawal_main_click_ misses the first
     * two.
     */
    public static String WITHDRAWAL_MAIN_CLICK_WITHDRAWAL = "withdrawal_click_withdrawal";
    public static String WITHDRAWAL_MAIN_CLICK_WITHDRAWAL_AMOUNT = "withdrawal_click_withdrawal_amount";
    public static String WITHDRAWAL_MAIN_CLICK_WITHDRAWAL_RECORD = "withdrawal_main_click_withdrawal_record";
    public static String WITHDRAWAL_MAIN_CLICK_ALIPAY_BIND = "withdrawal_main_click_alipay_bind";
    public static String WITHDRAWAL_MAIN_CLICK_ALIPAY_MODIFY = "withdrawal_main_click_alipay_modify";
    public static String WITHDRAWAL_MAIN_CLICK_ALIPAY_WITHDRAWAL = "withdrawal_main_click_alipay_withdrawal";
    /**
     * camelCase attribute keys for the withdrawal amount and type, unlike the snake_case event
     * names around them.
     */
    public static String WITHDRAWAL_AMOUNT = "withdrawalAmount";
    public static String WITHDRAWAL_TYPE = "withdrawalType";
    public static String SHOW_WITHDRAWAL_MAIN_UI = "show_withdrawal_main_ui";
    public static String SHOW_WITHDRAWAL_RECORD_UI = "show_withdrawal_record_ui";
    public static String SHOW_WITHDRAWAL_UI = "show_withdrawal_ui";
    /**
     * Request outcome labels come as _suc/_failed pairs. Within a pair the order varies, as with
     * redpacket main, which lists failed first; order has no effect.
     */
    public static String REQUEST_WITHDRAWAL_MAIN_SUC = "request_withdrawal_main_suc";
    public static String REQUEST_WITHDRAWAL_MAIN_FAILED = "request_withdrawal_main_failed";
    public static String REQUEST_REDPACKET_EXIST_SUC = "request_redpacket_exist_suc";
    public static String REQUEST_REDPACKET_EXIST_FAILED = "request_redpacket_exist_failed";
    public static String REQUEST_REDPACKET_MAIN_FAILED = "request_redpacket_main_failed";
    public static String REQUEST_REDPACKET_MAIN_SUC = "request_redpacket_main_suc";
    /**
     * camelCase, unlike the auth_ snake_case labels that follow.
     */
    public static String AUTH_CUSTOM_KEYBOARD_OPEN = "authCustomKeyboardOpen";
    public static String AUTH_REAL_NAME_ERROR = "auth_real_name_error";
    public static String AUTH_NAME_TEXT_CHANGE = "auth_name_text_change";
    public static String AUTH_CLICK_SWITCH_ACCOUNT = "auth_click_switch_account";
    public static String AUTH_ID_TEXT_CHANGE = "auth_id_text_change";
    public static String PASTDUE_CAPTCHA_PWD_CLICK_CONFIRM = "pastdue_captcha_pwd_click_confirm";
    /**
     * The value ends in getcaptha, which differs from the captcha spelling used elsewhere.
     */
    public static String PASTDUE_CAPTCHA_PWD_CLICK_GET_CAPTCHA = "pastdue_captcha_pwd_click_getcaptha";
    public static String SHOW_PASTDUE_CAPTCHA_PWD_UI = "show_pastdue_captcha_pwd_ui";
    public static String AUTH_CLICK_AUTH_CONFIRM = "auth_click_auth_confirm";
    public static String AUTH_CLICK_NEXT_TIME = "auth_click_next_time";
    public static String SHOW_AUTH_UI = "show_auth_ui";
    /**
     * The value says captchas, plural, while the field and its show label use the singular.
     */
    public static String CHECK_CAPTCHA_PWD_CLICK_SUBMIT = "check_captchas_pwd_click_submit";
    public static String SHOW_CHECK_CAPTCHA_PWD_UI = "show_check_captcha_pwd_ui";
    public static String REQUEST_UPDATE_OLD_PWD_SUC = "request_update_oldpwd_suc";
    public static String REQUEST_UPDATE_OLD_PWD_FAILED = "request_update_oldpwd_failed";
    public static String REQUEST_CHECK_CAPTCHA_PWD_SUC = "request_check_captcha_pwd_suc";
    public static String REQUEST_CHECK_CAPTCHA_PWD_FAILED = "request_check_captcha_pwd_failed";
    public static String REQUEST_CHANGE_PWD_WITH_BIND_PHONE_SUC = "request_changepwd_withbindphone_suc";
    public static String REQUEST_CHANGE_PWD_WITH_BIND_PHONE_FAILED = "request_changepwd_withbindphone_failed";
    /**
     * Field and value differ: the field says change pwd with old pwd, while the value says
     * request_check_oldpwd. The update_oldpwd values above are different strings, so the two pairs
     * do not collide.
     */
    public static String REQUEST_CHANGE_PWD_WITH_OLD_PWD_SUC = "request_check_oldpwd_suc";
    public static String REQUEST_CHANGE_PWD_WITH_OLD_PWD_FAILED = "request_check_oldpwd_failed";
    /**
     * This failure label has no _suc partner. The getauth pair below is a separate pair of
     * strings.
     */
    public static String REQUEST_SHANYAN_AUTH_FAILED = "request_shanyan_auth_failed";
    public static String REQUEST_SHANYAN_GETAUTH_SUC = "request_shanyan_getauth_suc";
    public static String REQUEST_SHANYAN_GETAUTH_FAILED = "request_shanyan_getauth_failed";
    /**
     * The values spell capatcha, unlike captcha in the field names.
     */
    public static String REQUEST_FIND_ACCOUNT_WITH_PHONE_CLICK_GET_CAPTCHA_SUC = "request_findacc_withphone_getcapatcha_suc";
    public static String REQUEST_FIND_ACCOUNT_WITH_PHONE_CLICK_GET_CAPTCHA_FAILED = "request_findacc_withphone_getcapatcha_failed";
    public static String REQUEST_PHONE_CAPTCHA_SUC = "request_phone_captcha_suc";
    public static String REQUEST_PHONE_CAPTCHA_FAILED = "request_phone_captcha_failed";
    public static String REQUEST_PHONE_LOGIN_FAILED = "request_phone_login_failed";
    public static String REQUEST_PHONE_LOGIN_SUC = "request_phone_login_suc";
    public static String REQUEST_SHANYAN_INIT_SUC = "request_shanyan_init_suc";
    public static String REQUEST_SHANYAN_INIT_FAILED = "request_shanyan_init_failed";
    /**
     * The fields spell PERGET, while the values spell preget.
     */
    public static String REQUEST_SHANYAN_PERGET_SUC = "request_shanyan_preget_suc";
    public static String REQUEST_SHANYAN_PERGET_FAILED = "request_shanyan_preget_failed";
    public static String REQUEST_PASTDUE_CAPTCHA_PWD_SUC = "request_pastdue_captcha_pwd_suc";
    public static String REQUEST_PASTDUE_CAPTCHA_PWD_FAILED = "request_pastdue_captcha_pwd_failed";
    public static String REQUEST_REAL_AUTH_SUC = "request_real_auth_suc";
    public static String REQUEST_REAL_AUTH_FAILED = "request_real_auth_failed";
    public static String REQUEST_ONEKEY_RECEIVE_SUC = "request_onekey_receive_suc";
    public static String REQUEST_ONEKEY_RECEIVE_FAILED = "request_onekey_receive_failed";
    public static String REQUEST_REDPACKET_DETAILS_SUC = "request_redpacket_details_suc";
    public static String REQUEST_REDPACKET_DETAILS_FAILED = "request_redpacket_details_failed";
    public static String REQUEST_RECEIVE_SUC = "request_receive_suc";
    public static String REQUEST_RECEIVE_FAILED = "request_receive_failed";
    /**
     * Short generic keys (code, msg, result, captcha, mobile) that any event can carry as
     * attributes.
     */
    public static String CODE = "code";
    public static String MSG = "msg";
    public static String RESULT = "result";
    public static String CAPTCHA = "captcha";
    public static String MOBILE = "mobile";
    /**
     * Five permission kinds, each with three outcome values: granted, denied and
     * denied_permanently. Denied is a prefix of denied_permanently, so compare whole strings.
     */
    public static String REQUEST_PHONE_STATUS_PERMISSION_GRANTED = "request_phone_status_permission_granted";
    public static String REQUEST_PHONE_STATUS_PERMISSION_DENIED = "request_phone_status_permission_denied";
    public static String REQUEST_PHONE_STATUS_PERMISSION_DENIED_PERMANENTLY = "request_phone_status_permission_denied_permanently";
    public static String REQUEST_AUDIO_PERMISSION_GRANTED = "request_audio_permission_granted";
    public static String REQUEST_AUDIO_PERMISSION_DENIED = "request_audio_permission_denied";
    public static String REQUEST_AUDIO_PERMISSION_DENIED_PERMANENTLY = "request_audio_permission_denied_permanently";
    public static String REQUEST_NOTIFICATION_PERMISSION_GRANTED = "request_notification_permission_granted";
    public static String REQUEST_NOTIFICATION_PERMISSION_DENIED = "request_notification_permission_denied";
    public static String REQUEST_NOTIFICATION_PERMISSION_DENIED_PERMANENTLY = "request_notification_permission_denied_permanently";
    public static String REQUEST_CAMERA_PERMISSION_GRANTED = "request_camera_permission_granted";
    public static String REQUEST_CAMERA_PERMISSION_DENIED = "request_camera_permission_denied";
    public static String REQUEST_CAMERA_PERMISSION_DENIED_PERMANENTLY = "request_camera_permission_denied_permanently";
    public static String REQUEST_SD_PERMISSION_GRANTED = "request_sd_permission_granted";
    public static String REQUEST_SD_PERMISSION_DENIED = "request_sd_permission_denied";
    public static String REQUEST_SD_PERMISSION_DENIED_PERMANENTLY = "request_sd_permission_denied_permanently";
    /**
     * Agree and cancel click labels for four permission dialogs. The sd pair is declared earlier.
     */
    public static String PHONE_STATUS_PERMISSION_CLICK_AGREE = "phone_status_permission_click_agree";
    public static String PHONE_STATUS_PERMISSION_CLICK_CANCEL = "phone_status_permission_click_cancel";
    public static String AUDIO_PERMISSION_CLICK_AGREE = "audio_permission_click_agree";
    public static String AUDIO_PERMISSION_CLICK_CANCEL = "audio_permission_click_cancel";
    public static String NOTIFICATION_PERMISSION_CLICK_AGREE = "notification_permission_click_agree";
    public static String NOTIFICATION_PERMISSION_CLICK_CANCEL = "notification_permission_click_cancel";
    public static String CAMERA_PERMISSION_CLICK_AGREE = "camera_permission_click_agree";
    public static String CAMERA_PERMISSION_CLICK_CANCEL = "camera_permission_click_cancel";
    /**
     * Three real-name states: in progress (ing), success and failure.
     */
    public static String USER_REAL_AUTH_ING = "user_real_auth_ing";
    public static String USER_REAL_AUTH_SUC = "user_real_auth_suc";
    public static String USER_REAL_AUTH_FAILED = "user_real_auth_failed";
    /**
     * Two single-word keys, type and url.
     */
    public static String TYPE = "type";
    public static String URL = "url";
    /**
     * Push authorisation labels. The two outcomes are user_allow and user_deny rather than the
     * suc/failed form used by request labels.
     */
    public static String PUSH_REQUEST_AUTH = "push_request_auth";
    public static String PUSH_USER_ALLOW = "push_user_allow";
    public static String PUSH_USER_DENY = "push_user_deny";
    /**
     * The values spell bingphone and nobing, while the field names say BINDPHONE and NOBIND.
     * Searches must use the values.
     */
    public static String SHOW_MOBILE_DIFF_BINDPHONE_ALERT = "show_mobile_diff_bingphone_alert";
    public static String SHOW_NOBIND_PHONE_ALERT = "show_nobing_phone_alert";
    public static String APK_SIGN_INVALID = "apk_sign_invalid";
    public static String REAL_NAME_STATUS = "realname_status";
    public static String REQUEST_BIND_ACCOUNT_PW_SUC = "request_bind_account_pw_suc";
    public static String REQUEST_BIND_ACCOUNT_PW_FAILED = "request_bind_account_pw_failed";
    /**
     * The fields spell GETECAPTCHA, while the values spell getcaptcha.
     */
    public static String REQUEST_BIND_ACCOUNT_GETECAPTCHA_SUC = "request_bind_account_getcaptcha_suc";
    public static String REQUEST_BIND_ACCOUNT_GETECAPTCHA_FAILED = "request_bind_account_getcaptcha_failed";
    public static String REQUEST_BIND_ACCOUNT_CAPTCHA_SUC = "request_bind_account_captcha_suc";
    public static String REQUEST_BIND_ACCOUNT_CAPTCHA_FAILED = "request_bind_account_captcha_failed";
    public static String REQUEST_BIND_SECURITY_PHONE_SUC = "request_bind_security_phone_suc";
    public static String REQUEST_BIND_SECURITY_PHONE_FAILED = "request_bind_security_phone_failed";
    public static String REQUEST_BIND_GET_CAPTCHA_SUC = "request_bind_get_captcha_suc";
    public static String REQUEST_BIND_GET_CAPTCHA_FAILED = "request_bind_get_captcha_failed";
    public static String REQUEST_BIND_SUBMIT_SUC = "request_bind_submit_suc";
    public static String REQUEST_BIND_SUBMIT_FAILED = "request_bind_submit_failed";
    public static String REQUEST_SETTING_PW_SUC = "request_setting_pw_suc";
    public static String REQUEST_SETTING_PW_FAILED = "request_setting_pw_failed";
    public static String REQUEST_FINDPW_SUC = "request_findpw_suc";
    public static String REQUEST_FINDPW_FAILED = "request_findpw_failed";
    public static String REQUEST_FINDPW_CAPTCHA_SUC = "request_findpw_captcha_suc";
    public static String REQUEST_FINDPW_CAPTCHA_FAILED = "request_findpw_captcha_failed";
    public static String REQUEST_RESTPWD_CONFIRM_SUC = "request_resetpw_confirm_suc";
    public static String REQUEST_RESTPWD_CONFIRM_FAILED = "request_resetpw_confirm_failed";
    public static String REQUEST_VISITOR_LOGIN_SUC = "request_visitor_login_suc";
    public static String REQUEST_VISITOR_LOGIN_FAILED = "request_visitor_login_failed";
    public static String REQUEST_ACCOUNT_LOGIN_SUC = "request_account_login_register_suc";
    public static String REQUEST_ACCOUNT_LOGIN_FAILED = "request_account_login_register_failed";
    /**
     * The field says ORDER_NUM, but the value is money. Consumers see money.
     */
    public static String ORDER_NUM = "money";
    public static String ORDER_ITEM = "orderItem";
    public static String ORDER_NO = "orderNo";
    /**
     * Although named PREVENT_USE_PAY_, these four values begin with request_ and follow the
     * request_X_suc/failed form. Grouping by the PREVENT_ field prefix would wrongly place them
     * with the anti-addiction labels.
     */
    public static String PREVENT_USE_PAY_BALANCE_SUC = "request_use_pay_balance_suc";
    public static String PREVENT_USE_PAY_BALANCE_FAILED = "request_use_pay_balance_failed";
    public static String PREVENT_USE_PAY_COUPONS_SUC = "request_use_pay_coupons_suc";
    public static String PREVENT_USE_PAY_COUPONS_FAILED = "request_use_pay_coupons_failed";
    public static String REQUEST_QUERY_BALANCE_SUC = "request_query_balance_suc";
    public static String REQUEST_QUERY_BALANCE_FAILED = "request_query_balance_failed";
    public static String REQUEST_QUERY_COUPONS_SUC = "request_query_coupons_suc";
    public static String REQUEST_QUERY_COUPONS_FAILED = "request_query_coupons_failed";
    public static String REQUEST_WITHDRAWAL_TEMPLATE_SUC = "request_withdrawal_template_suc";
    public static String REQUEST_WITHDRAWAL_TEMPLATE_FAILED = "request_withdrawal_template_failed";
    public static String REQUEST_WITHDRAWAL_RECORD_SUC = "request_withdrawal_record_suc";
    public static String REQUEST_WITHDRAWAL_RECORD_FAILED = "request_withdrawal_record_failed";
    public static String REQUEST_REFRESH_SESSION_SUC = "request_refresh_session_suc";
    public static String REQUEST_REFRESH_SESSION_FAILED = "request_refresh_session_failed";
    public static String REQUEST_SET_ACCOUNT_SUC = "request_set_account_suc";
    public static String REQUEST_SET_ACCOUNT_FAILED = "request_set_account_failed";
    public static String REQUEST_ALIPAY_BIND_SUC = "request_alipay_bind_suc";
    public static String REQUEST_ALIPAY_BIND_FAILED = "request_alipay_bind_failed";
    public static String REQUEST_WITHDRAWAL_ALIPAY_SUC = "request_withdrawal_alipay_suc";
    public static String REQUEST_WITHDRAWAL_ALIPAY_FAILED = "request_withdrawal_alipay_failed";
    public static String REQUEST_CHECK_CAPTCHA_LOGIN_SUC = "request_check_captcha_login_suc";
    public static String REQUEST_CHECK_CAPTCHA_LOGIN_FAILED = "request_check_captcha_login_failed";
    /**
     * The values say captchas and accountlist with no separators, unlike the check_captcha_login
     * pair just above.
     */
    public static String REQUEST_CHECK_CAPTCHA_ACCOUNT_LIST_SUC = "request_check_captchas_accountlist_suc";
    public static String REQUEST_CHECK_CAPTCHA_ACCOUNT_LIST_FAILED = "request_check_captchas_accountlist_failed";
    public static String REQUEST_CHECK_ACCOUNT_EXIST_SUC = "request_check_accountexist_suc";
    public static String REQUEST_CHECK_ACCOUNT_EXIST_FAILED = "request_check_accountexist_failed";
    public static String REQUEST_RECOMMEND_ACCOUNT_SUC = "request_recommend_account_suc";
    public static String REQUEST_RECOMMEND_ACCOUNT_FAILED = "request_recommend_account_failed";
    public static String REQUEST_SEARCH_LOCAL_LOGIN_WITH_IDCAD_SUC = "request_search_locallogin_withidcad_suc";
    public static String REQUEST_SEARCH_LOCAL_LOGIN_WITH_IDCAD_FAILED = "request_search_locallogin_withidcad_failed";
    public static String REQUEST_UPGRADE_BIND_CAPTCHA_SUC = "request_upgrade_bind_captcha_suc";
    public static String REQUEST_UPGRADE_BIND_CAPTCHA_FAILED = "request_upgrade_bind_captcha_failed";
    public static String REQUEST_UPGRADE_BIND_PHONE_SUC = "request_upgrade_bind_phone_suc";
    public static String REQUEST_UPGRADE_BIND_PHONE_FAILED = "request_upgrade_bind_phone_failed";
    public static String REQUEST_UPGRADE_REGISTER_ACCOUNT_SUC = "request_upgrade_register_account_suc";
    public static String REQUEST_UPGRADE_REGISTER_ACCOUNT_FAILED = "request_upgrade_register_account_failed";
    /**
     * camelCase, unlike the request_ snake_case labels before it.
     */
    public static String REQUEST_DEBUG_DETECTION_CODE_RESULT = "requestDebugDetectionCodeResult";
    /**
     * Uses the preventAddiction_ prefix like the anti-addiction block above, but is declared apart
     * from it.
     */
    public static String PREVENT_ADDICTION_REALNAME_FAILED = "preventAddiction_realname_failed";

    /**
     * Integer page-type codes. Unlike many of the strings, all are static final with constant
     * initialisers, so they can be switch case labels and are copied into readers when they
     * compile. Their names echo screen groups above (pri, third, account, quick, phone, auth), but
     * no code here links a page type to any string.
     */
    public static final int PAGE_TYPE_OTHER = 0;
    public static final int PAGE_TYPE_PRI = 1;
    public static final int PAGE_TYPE_THIRD = 2;
    public static final int PAGE_TYPE_ACCOUNT = 3;
    public static final int PAGE_TYPE_QUICK = 4;
    public static final int PAGE_TYPE_PHONE = 5;
    public static final int PAGE_TYPE_PHONE_VERIFY = 6;
    public static final int PAGE_TYPE_BIND_PHONE = 7;
    public static final int PAGE_TYPE_BIND_PHONE_VERIFY = 8;
    /**
     * The two auth codes, 9 and 10, end the consecutive run that starts at 0, so a range check
     * from 0 to 10 covers eleven codes.
     */
    public static final int PAGE_TYPE_AUTH = 9;
    public static final int PAGE_TYPE_AUTH_FAIL = 10;
    /**
     * The last two codes jump to 100 and 101. The full set is not contiguous, so it cannot be used
     * as array indexes or checked with a single 0 to 101 range. Each value is still unique, so ==
     * or switch tells them apart.
     */
    public static final int PAGE_TYPE_LOGIN_AUTH_FAIL = 100;
    public static final int PAGE_TYPE_REVOCATION = 101;
}
