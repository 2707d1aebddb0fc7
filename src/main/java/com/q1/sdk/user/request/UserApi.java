/*
 * Builds and sends the SDK's user-account HTTP requests: captcha, password, registration and
 * login, account retrieval, red-packet wallet and withdrawal, channel logins and anti-addiction
 * queries. Most methods follow the same pattern. They fill an insertion-ordered body map, take the
 * public parameters from the base request and pass both maps to putSignParams. They then build the
 * URL from the signed params and post, patch or get through the inherited helpers with the
 * caller's callback. Login-type calls also write an idCardLockedVersion entry into the inherited
 * mHeaders map and call setEmulatorLogin before sending. Two calls skip the public parameters and
 * signing, and one only builds a URL string.
 */
package com.q1.sdk.user.request;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.net.okhttp.parser.StringParserAdapter;
import com.q1.common.util.HttpUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.callback.DefaultResponseCallback;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.Response;
import com.q1.sdk.common.entity.VipEntity;
import com.q1.sdk.common.http.BaseApiRequest;
import com.q1.sdk.common.http.Router;
import com.q1.sdk.common.http.Router.Cmd;
import com.q1.sdk.common.repository.AdInfoRepository;
import com.q1.sdk.common.repository.DeviceRepository;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.entity.AddictionEntity;
import com.q1.sdk.user.entity.BindingEntity;
import com.q1.sdk.user.entity.DouYinHistoryAccountInfo;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.entity.RedPacketEntity;
import com.q1.sdk.user.entity.RedPacketIconEntity;
import com.q1.sdk.user.entity.RedPacketTaskDetailEntity;
import com.q1.sdk.user.entity.RegAccountsEntity;
import com.q1.sdk.user.entity.RetrieveAccountEntity;
import com.q1.sdk.user.entity.TextListEntity;
import com.q1.sdk.user.entity.ThirdEntity;
import com.q1.sdk.user.entity.UserCenterMenuEntity;
import com.q1.sdk.user.entity.WalletRecordEntity;
import com.q1.sdk.user.entity.WalletWayEntity;
import com.q1.sdk.user.entity.WithdrawTemplateEntity;
import com.q1.sdk.user.entity.WithdrawalRecordEntity;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.usecase.ChannelUseCase;
import com.q1.sdk.utils.ParseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserApi extends BaseApiRequest {
    /**
     * Assigned only in getInstance, so after the first call every caller shares this one object
     * and the inherited mHeaders map it writes into.
     */
    private static UserApi instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    /**
     * 获取菜单列表
     *
     * @param enumcode 菜单枚举
     * @param params   附加参数
     * @param callback 回调
     */
    public void requestSecondMenu(int enumcode, Map<String, Object> params, InnerCallback<TextListEntity> callback) {
        // enumcode and the float-button scheme id go into the public params, so they end up in the
        // URL built by wrapperUrl; caller-supplied extras go only into the body.
        Map<String, Object> publicParams = getPublicParams();
        // LinkedTreeMap keeps insertion order, so the JSON body keys go out in the order they are
        // put.
        Map<String, Object> bodyParams = new LinkedTreeMap<>();
        publicParams.put("enumcode", enumcode);
        publicParams.put("id", CacheFactory.obtainUseCase(ConfigUseCase.class).getFloatBtnSchemeId());

        // A null or empty params map leaves the body empty. Entries are copied with putAll, so
        // later changes to the caller's map do not reach this request.
        if (params != null && params.size() > 0) {
            bodyParams.putAll(params);
        }
        // Signing runs before wrapperUrl, so the URL is built from the params as they stand after
        // putSignParams.
        putSignParams(publicParams, bodyParams);
        postJson(wrapperUrl(Cmd.MENU_SECOND_REQUEST, publicParams), false, bodyParams, callback);
    }

    /**
     * Unlike sendCaptcha, the number goes under the key mobile and no isencrypt flag is added to
     * the URL params.
     */
    public void requestCaptcha(String mobile, int captchatype, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("mobile", mobile);
        body.put("captchatype", captchatype);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        String url = wrapperUrl(Cmd.REQUEST_CAPTCHA, params);
        //类型1和4不带请求头
        if (captchatype == 1 || captchatype == 4) {
            postJson(url, true, body, callback);
        } else {
            postJsonWithHeaders(url, true, body, callback);
        }
    }

    //发送短信验证码
    public void sendCaptcha(String mobile, int captchatype, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        // The mobile argument is sent under the key account, the same key checkCaptcha uses.
        body.put("account", mobile);
        body.put("captchatype", captchatype);
        Map<String, Object> params = getPublicParams();
        //默认传1加密
        params.put("isencrypt", 1);
        putSignParams(params, body);
        postJson(wrapperUrl(Cmd.SEND_CAPTCHA, params), true, body, callback);
    }

    //短信验证码校验
    public void checkCaptcha(String mobile, String captcha, int captchatype, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("account", mobile);
        body.put("captcha", captcha);
        body.put("captchatype", captchatype);
        Map<String, Object> params = getPublicParams();
        //默认传1加密
        params.put("isencrypt", 1);
        putSignParams(params, body);
        postJson(wrapperUrl(Cmd.CHECK_CAPTCHAS, params), true, body, callback);
    }

    /**
     * Sent as PATCH rather than POST; isCustumerRegister goes into the body as a boolean under
     * that exact key.
     */
    public void bindMobile(String mobile, String captcha, boolean isCustumerRegister, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("mobile", mobile);
        body.put("captcha", captcha);
        body.put("isCustumerRegister", isCustumerRegister);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        patchJsonWithHeaders(wrapperUrl(Cmd.BIND_MOBILE, params), true, body, callback);
    }


    public void bindPassword(String account, String password, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("account", account);
        body.put("password", password);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.BIND_PWD, params), true, body, callback);
    }

    //更新密码
    public void updatePassword(String oldPassword, String password, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("oldpassword", oldPassword);
        body.put("password", password);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.UPDATE_OLD_PWD, params), true, body, callback);
    }

    //检查老密码正确性
    public void checkOldPassword(String oldPassword, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("oldpassword", oldPassword);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.CHECK_OLD_PWD, params), true, body, callback);
    }

    //实名认证
    public void verifyRealName(String realName, String identityNumber, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("realname", realName);
        body.put("identitynumber", identityNumber);
        Map<String, Object> params = getPublicParams();
        // The only method here that calls putSignParamsWithUrlEncode instead of putSignParams; the
        // body keys realname and identitynumber are lowercase.
        putSignParamsWithUrlEncode(params, body);
        patchJsonWithHeaders(wrapperUrl(Cmd.REAL_NAME, params), true, body, callback);
    }

    //更改账号
    public void setAccountPassword(String account, String password, String captcha, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("account", account);
        body.put("captcha", captcha);
        body.put("password", password);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        patchJsonWithHeaders(wrapperUrl(Cmd.SET_ACCOUNT, params), true, body, callback);
    }

    //忘记密码找回
    public void findPassword(String account, String password, String captcha, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("account", account);
        body.put("password", password);
        body.put("captcha", captcha);
        Map<String, Object> params = getPublicParams();
        //默认传1加密
        params.put("isencrypt", 1);
        putSignParams(params, body);
        patchJsonWithHeaders(wrapperUrl(Cmd.FIND_PWD, params), true, body, callback);
    }

    //注册账号
    public void registerAccount(String account, String password, boolean isbind, InnerCallback<LoginEntity> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("account", account);
        body.put("password", password);
        body.put("isbind", isbind);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        String url = wrapperUrl(Cmd.ACCOUNT_REGISTER, params);
        // The version header is written into the inherited mHeaders map, then setEmulatorLogin
        // runs, both before postJsonWithHeaders sends the request. registerAccount, accountLogin,
        // regLogin, quickPhoneLogin, refreshToken, guestLogin and retrieveAccountCaptchaLogin all
        // repeat this order.
        mHeaders.put("idCardLockedVersion", AppUtils.getVersion());
        setEmulatorLogin();
        postJsonWithHeaders(url, true, body, callback);
    }

    //账号登录
    public void accountLogin(String account, String password, InnerCallback<LoginEntity> callback) {
        Map<String, Object> params = getPublicParams();
        //默认传1加密
        params.put("isencrypt", 1);
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("account", account);
        body.put("password", password);
        putSignParams(params, body);
        String url = wrapperUrl(Cmd.ACCOUNT_LOGIN, params);
        mHeaders.put("idCardLockedVersion", AppUtils.getVersion());
        setEmulatorLogin();
        postJsonWithHeaders(url, true, body, callback);
    }

    //查询账号是否存在
    public void isAccountExist(String account, InnerCallback<Boolean> callback) {
        // Account and the isencrypt flag travel as GET query parameters, not in a body. The reply
        // is parsed into the common Response type and then handed to getQ1ResponseCallback with
        // the same url and params.
        Map<String, Object> params = getPublicParams();
        params.put("account", account);
        params.put("isencrypt", 1);
        // The URL is made without params here; the GET builder attaches the signed params itself.
        String url = Router.makeUrl(Cmd.ACCOUNT_EXIST);
        putSignParams(params, null);
        OkHttpUtils.get().url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(Response.class))
                .execute(getQ1ResponseCallback(url, false, "get", params, callback));
    }

    //账号中心获取账号密码推荐接口
    public void getAccountRecommend(InnerCallback<RegAccountsEntity> callback) {
        Map<String, Object> params = getPublicParams();
        String url = Router.makeUrl(Cmd.ACCOUNT_RECOMMEND);
        putSignParams(params, null);
        getJsonWithHeaders(url, false, params, callback);
    }

    //一键注册接口
    public void regLogin(String account, String password, InnerCallback<LoginEntity> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("account", account);
        body.put("password", password);
        Map<String, Object> params = getPublicParams();
        //默认传1加密
        params.put("isencrypt", 1);
        putSignParams(params, body);
        String url = wrapperUrl(Cmd.REG_LOGIN, params);
        mHeaders.put("idCardLockedVersion", AppUtils.getVersion());
        setEmulatorLogin();
        postJsonWithHeaders(url, true, body, callback);
    }


    /**
     * Sends only the new password by PATCH; unlike updatePassword, no old password is included.
     */
    public void changePwd(String password, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("password", password);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        patchJsonWithHeaders(wrapperUrl(Cmd.CHANGE_PWD, params), true, body, callback);
    }

    //申请绑定
    public void bindCaptcha(String account, String captcha, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("account", account);
        body.put("captcha", captcha);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.BIND_CAPTCHA, params), true, body, callback);
    }

    //一键登录
    public void quickPhoneLogin(String token, InnerCallback<LoginEntity> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("token", token);
        // isbind is always false for the token-based quick login.
        body.put("isbind", false);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        String url = wrapperUrl(Cmd.PHONE_QUICKLY_LOGIN, params);
        mHeaders.put("idCardLockedVersion", AppUtils.getVersion());
        setEmulatorLogin();
        postJsonWithHeaders(url, true, body, callback);
    }

    //token换token
    public void refreshToken(String accesstoken, String refreshToken, InnerCallback<LoginEntity> callback, boolean isSoft) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("refreshtoken", refreshToken);
        body.put("accesstoken", accesstoken);
        // A soft refresh adds a fresh random UUID under refresh, so two soft refreshes with the
        // same token pair still send different bodies. A hard refresh sends only the two tokens.
        if (isSoft) {
            body.put("refresh", UUID.randomUUID().toString());
        }

        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        mHeaders.put("idCardLockedVersion", AppUtils.getVersion());
        setEmulatorLogin();
        // The second argument is false here, as in guestLogin, whereas most other login posts pass
        // true.
        postJsonWithHeaders(wrapperUrl(Cmd.REFRESH_TAKENS_3_1, params), false, body, callback);
    }


    //游客登录
    public void guestLogin(InnerCallback<LoginEntity> callback) {
        Map<String, Object> params = getPublicParams();
        // Guest login has no body: null goes to both putSignParams and postJsonWithHeaders, so
        // only the public params are signed and sent.
        putSignParams(params, null);
        String url = wrapperUrl(Cmd.GUEST_LOGIN, params);
        mHeaders.put("idCardLockedVersion", AppUtils.getVersion());
        setEmulatorLogin();
        postJsonWithHeaders(url, false, null, callback);
    }

    /**
     * 查询是否已注销账号
     *
     * @param userId
     * @param callback
     */
    public void isLogoff(String userId, InnerCallback<Boolean> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("userid", userId);
        putSignParams(params, null);
        // Goes through getJson rather than getJsonWithHeaders, with userid as a query parameter.
        getJson(Router.makeUrl(Cmd.GET_IS_LOGOFF), false, params, callback);
    }

    /**
     * 查询订单状态
     */
    public void getOrderStatus(String gameId, String orderNo, DefaultResponseCallback<Integer> callback) {
        // Plain HashMap holding only gameId and orderNo: no public params, no signing, and
        // mHeaders is not passed. HttpUtils performs the GET after the URL has been stored on the
        // callback.
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("orderNo", orderNo);
        String url = Router.makeUrl(Cmd.GET_ORDER_STATUS);
        callback.setUrl(url);
        HttpUtils.get(url, params, callback);
    }

    /**
     * 检查邮箱/手机号状态(查询是否绑定)
     */
    public void checkBinding(String account, InnerCallback<BindingEntity> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("account", account);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.BINDING_CHECK, params), true, body, callback);
    }

    /**
     * 通过手机号获取找回账号的验证码
     */
    public void retrieveAccountForCaptcha(String mobile, InnerCallback<String> callback) {
        Map<String, Object> params = getPublicParams();
        // mobile is a GET query parameter, sent through getJson rather than getJsonWithHeaders.
        params.put("mobile", mobile);
        String url = Router.makeUrl(Cmd.RETRIEVE_ACCOUNT_FOR_CAPTCHA);
        putSignParams(params, null);
        getJson(url, true, params, callback);
    }

    /**
     * 查询绑定的手机号对应的用户列表
     */
    public void retrieveAccountListByCaptcha(String mobile, String captcha, int captchaType,
                                             InnerCallback<List<RetrieveAccountEntity>> callback) {
        // This POST builds the request directly instead of using postJsonWithHeaders. The shared
        // headers are attached and the reply is read as a raw string by StringParserAdapter. That
        // string goes to getStringResponseCallback instead of being parsed into Response first.
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("mobile", mobile);
        body.put("captcha", captcha);
        body.put("captchatype", captchaType);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        String url = wrapperUrl(Cmd.RETRIEVE_ACCOUNT_FOR_CAPTCHA_LIST, params);
        OkHttpUtils.postJson()
                .url(url)
                .headers(mHeaders)
                .params(body)
                .build()
                .setAdapter(new StringParserAdapter())
                .execute(getStringResponseCallback(url, false, "post", body, callback));
    }

    /**
     * 查询身份证号对应的用户列表
     */
    public void retrieveAccountListByIdCard(String identityNumber, InnerCallback<List<RetrieveAccountEntity>> callback) {
        // The identity number goes in the GET query. The request follows the same raw-string path
        // as retrieveAccountListByCaptcha.
        Map<String, Object> params = getPublicParams();
        params.put("identitynumber", identityNumber);
        String url = Router.makeUrl(Cmd.RETRIEVE_ACCOUNT_ID_CARD_ACCOUNTLIST);
        putSignParams(params, null);
        OkHttpUtils.get()
                .url(url)
                .headers(mHeaders)
                .params(params)
                .build()
                .setAdapter(new StringParserAdapter())
                .execute(getStringResponseCallback(url, false, "get", params, callback));
    }

    /**
     * 找回账号：校验验证码并登录
     */
    public void retrieveAccountCaptchaLogin(String accountId, String account, String mobile, String captcha, int captchaType,
                                            InnerCallback<LoginEntity> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        // accountId is converted to a long, with 0L as the fallback passed to
        // ParseUtils.stringToLong. The keys UserId and Account are capitalised, unlike most body
        // keys in this class.
        body.put("UserId", ParseUtils.stringToLong(accountId, 0L));
        body.put("Account", account);
        body.put("mobile", mobile);
        body.put("captcha", captcha);
        body.put("captchatype", captchaType);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        String url = wrapperUrl(Cmd.RETRIEVE_ACCOUNT_CHECK_CAPTCHA_LOGIN, params);
        mHeaders.put("idCardLockedVersion", AppUtils.getVersion());
        setEmulatorLogin();
        postJsonWithHeaders(url, true, body, callback);
    }

    /**
     * 通过账号和手机号获取密码和token（手机号+账号）
     */
    public void retrieveAccountPassword(String accountId, String account, String mobile, String captcha, int captchaType,
                                        String password, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("UserId", ParseUtils.stringToLong(accountId, 0L));
        body.put("Account", account);
        body.put("mobile", mobile);
        body.put("captcha", captcha);
        body.put("captchatype", captchaType);
        body.put("password", password);
        Map<String, Object> params = getPublicParams();
        // Same body as retrieveAccountCaptchaLogin plus the new password, with isencrypt set to 1
        // in the URL params.
        params.put("isencrypt", 1);
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.RETRIEVE_ACCOUNT_PWD, params), true, body, callback);
    }

    /**
     * 手机号登录
     */
    public void phoneLogin(String mobile, String captcha, boolean isbind, int encryptflag, InnerCallback<LoginEntity> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("mobile", mobile);
        body.put("captcha", captcha);
        body.put("isbind", isbind);
        Map<String, Object> params = getPublicParams();
        // encryptflag is a URL parameter, not part of the body. The V2 command is sent through the
        // raw-string path with the shared headers rather than through postJsonWithHeaders.
        params.put("encryptflag", encryptflag);
        putSignParams(params, body);
        String url = wrapperUrl(Cmd.PHONE_LOGIN_V2, params);
        OkHttpUtils.postJson()
                .url(url)
                .headers(mHeaders)
                .params(body)
                .build()
                .setAdapter(new StringParserAdapter())
                .execute(getStringResponseCallback(url, false, "post", body, callback));
    }

    /**
     * Same fields and URL parameter as phoneLogin, but posted to the PHONE_LOGIN command through
     * postJsonWithHeaders.
     */
    public void phoneLoginWithEncryptFlag(String mobile, String captcha, boolean isbind, int encryptflag, InnerCallback<LoginEntity> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("mobile", mobile);
        body.put("captcha", captcha);
        body.put("isbind", isbind);
        Map<String, Object> params = getPublicParams();
        params.put("encryptflag", encryptflag);
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.PHONE_LOGIN, params), true, body, callback);
    }

    /**
     * ********************************红包相关接口************************************************
     */

    /**
     * 查询红包入口图标是否存在
     */
    public void isRedPacketExist(int worldid, InnerCallback<RedPacketIconEntity> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("worldid", worldid);
        String url = Router.makeUrl(Cmd.REDPACKET_ISEXIST);
        putSignParams(params, null);
        // setHeaderToken is called before mHeaders is attached to the GET builder below, and the
        // reply is parsed into Response like isAccountExist.
        setHeaderToken();
        OkHttpUtils.get().url(url)
                .params(params)
                .headers(mHeaders)
                .build()
                .setAdapter(new JsonParserAdapter<>(Response.class))
                .execute(getQ1ResponseCallback(url, false, "get", params, callback));
    }

    /**
     * 红包进度数据首页
     */
    public void getRedPacketMain(final String actorid, final int worldid, boolean isLogin, InnerCallback<RedPacketEntity> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("actorid", actorid);
        params.put("worldid", worldid);
        String url = Router.makeUrl(Cmd.REDPACKET_MAIN);
        putSignParams(params, null);
        // isLogin is forwarded as the second argument of getJsonWithHeaders; the other red-packet
        // GETs pass a fixed value there.
        getJsonWithHeaders(url, isLogin, params, callback);
    }

    /**
     * 任务详情数据
     */
    public void getRedPacketTaskDetails(String actorid, int worldid, long redpacketid, int typeid, long deadlinetime, InnerCallback<List<RedPacketTaskDetailEntity>> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("actorid", actorid);
        params.put("worldid", worldid);
        params.put("redpacketid", redpacketid);
        params.put("typeid", typeid);
        params.put("deadlinetime", deadlinetime);
        String url = Router.makeUrl(Cmd.REDPACKET_MAIN_TASK_DETAILS);
        putSignParams(params, null);
        getJsonWithHeaders(url, false, params, callback);
    }

    /**
     * 钱包记录
     */
    public void getWalletRecords(final String actorid, final long redpacketid, InnerCallback<List<WalletRecordEntity>> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("actorid", actorid);
        params.put("redpacketid", redpacketid);
        String url = Router.makeUrl(Cmd.REDPACKET_WALLET_RECORD);
        putSignParams(params, null);
        getJsonWithHeaders(url, false, params, callback);
    }

    /**
     * 钱包领取奖励
     */
    public void receiveWalletRewards(final long redpacketid, final int typeid, Integer[] rewardIds, InnerCallback<String> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        // The reward id array goes into the body as given, followed by redpacketid and typeid in
        // insertion order.
        body.put("rewardidlist", rewardIds);
        body.put("redpacketid", redpacketid);
        body.put("typeid", typeid);
        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.REDPACKET_WALLET_RECEIVE, params), true, body, callback);
    }

    /**
     * 提现记录
     */
    public void getWithdrawalRecords(final String actorid, final long redpacketid, InnerCallback<List<WithdrawalRecordEntity>> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("actorid", actorid);
        params.put("redpacketid", redpacketid);
        String url = Router.makeUrl(Cmd.REDPACKET_WITHDRAW_RECORD);
        putSignParams(params, null);
        getJsonWithHeaders(url, false, params, callback);
    }

    /**
     * 提现入口的两个小图标的点击事件， 多个小图标合并为一个
     */
    public void getWithdrawMain(final long redpacketid, long actorid, InnerCallback<WalletWayEntity> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("redpacketid", redpacketid);
        params.put("actorid", actorid);
        String url = Router.makeUrl(Cmd.REDPACKET_WITHDRAW_MAIN);
        putSignParams(params, null);
        // actorid is a long here, while the other red-packet calls take it as a String; either way
        // it becomes a query parameter.
        getJsonWithHeaders(url, true, params, callback);
    }

    /**
     * 提现模板
     */
    public void getWithdrawTemplates(final long redpacketid, final int typeid, InnerCallback<List<WithdrawTemplateEntity>> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("redpacketid", redpacketid);
        params.put("typeid", typeid);
        String url = Router.makeUrl(Cmd.REDPACKET_WITHDRAW_TEMPLATE);
        putSignParams(params, null);
        getJsonWithHeaders(url, false, params, callback);
    }

    /**
     * 提现接口
     */
    public void withdraw(final String actorid, final int typeid, final int worldid, final long redpacketid, int amount, final int withdrawType, InnerCallback<Integer> callback) {
        Map<String, Object> body = new LinkedTreeMap<>();
        body.put("redpacketid", redpacketid);
        body.put("amount", amount);
        body.put("withdrawtype", withdrawType);
        body.put("typeid", typeid);
        Map<String, Object> params = getPublicParams();
        // actorid and worldid are URL parameters, while amount, withdrawal type, packet id and
        // type id form the body; both maps go to putSignParams.
        params.put("actorid", actorid);
        params.put("worldid", worldid);
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.REDPACKET_WITHDRAW, params), false, body, callback);
    }

    /**
     * 绑定微信支付宝
     */
    public void bindWechat(String code, long redpacketid, InnerCallback<String> callback) {
        Map<String, Object> params = getPublicParams();
        // The authorization code and packet id travel in the URL params, and the POST carries no
        // body.
        params.put("code", code);
        params.put("redpacketid", redpacketid);
        putSignParams(params, null);
        postJsonWithHeaders(wrapperUrl(Cmd.REDPACKET_BIND_WXCHAT, params), true, null, callback);
    }

    /**
     * Identical to bindWechat except that it uses the REDPACKET_BIND_ALIPAY command.
     */
    public void bindAlipay(String code, long redpacketid, InnerCallback<String> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("code", code);
        params.put("redpacketid", redpacketid);
        putSignParams(params, null);
        postJsonWithHeaders(wrapperUrl(Cmd.REDPACKET_BIND_ALIPAY, params), true, null, callback);
    }

    //获取vip信息
    public void getVipInfo(String pid, InnerCallback<VipEntity.ResultBean> callback) {
        // A null or empty pid logs a warning and returns without invoking the callback, so the
        // caller gets no result at all in that case.
        if (TextUtils.isEmpty(pid)) {
            Q1LogUtils.w(Q1Tag.Q1_HTTP, "get vip info userId is null:" + pid);
            return;
        }
        Q1LogUtils.d(Q1Tag.Q1_HTTP, "get user vip:" + pid);
        Map<String, Object> params = getPublicParams();
        // The emulator flag from DeviceRepository, the pid as channeluserid and the app version
        // are added as query params.
        params.put("isemulator", CacheFactory.obtainRepository(DeviceRepository.class).isEmulator());
        params.put("channeluserid", pid);
        params.put("version", AppUtils.getVersion());
        String url = Router.makeUrl(Cmd.GET_VIP_APPSETTING);
        putSignParams(params, null);
        getJson(url, false, params, callback);
    }

    //获取用户中心菜单列表
    public void getUserCenterMenu(InnerCallback<UserCenterMenuEntity> callback, boolean isLogin) {
        Map<String, Object> params = getPublicParams();
        // The scheme id is read twice from ConfigUseCase, once for this log line and once for the
        // request parameter.
        Q1LogUtils.i(Q1Tag.Q1_USER_CENTER, "广告ID:" + CacheFactory.obtainUseCase(ConfigUseCase.class).getFloatBtnSchemeId());
        params.put("id", CacheFactory.obtainUseCase(ConfigUseCase.class).getFloatBtnSchemeId());
        String url = Router.makeUrl(Cmd.HOST_MENU_URL);
        putSignParams(params, null);
        getJson(url, isLogin, params, callback);
    }

    public void changePassword(String token, InnerCallback<Object> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("token", token);
        // version is the fixed string v2 here, whereas getVipInfo sends the app version under the
        // same key.
        params.put("version", "v2");
        putSignParams(params, null);
        getJson(Router.makeUrl(Cmd.CHANGE_PASSWORD), false, params, callback);
    }

    @Override
    public String accessToken() {
        // Supplies the base request with the access token held by LoginRepository.
        LoginRepository loginRepository = CacheFactory.obtainRepository(LoginRepository.class);
        return loginRepository.getAccessToken();
    }


    /********************************************** 渠道  start *********************************************************/

    public void openTapLogin(String ext, int userType, String token, String openAppId, InnerCallback<LoginEntity> callback) {
        // body and params come from two separate getPublicParams calls. body then gets the login
        // fields and the ad ids under the keys formadid and fromrsid before both maps are signed.
        Map<String, Object> body = getPublicParams();
        body.put("ext", ext);
        body.put("usertype", userType);
        body.put("token", token);
        body.put("openappid", openAppId);
        body.put("formadid", CacheFactory.obtainRepository(AdInfoRepository.class).getRadid());
        body.put("fromrsid", CacheFactory.obtainRepository(AdInfoRepository.class).getRsid());

        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.OPEN_TAP_LOGIN, params), true, body, callback);
    }

    //第三方登录
    public void openUserLogin(String openAppId, int userType, String token, String openId, InnerCallback<LoginEntity> callback) {
        // Same layout as openTapLogin, with openid in place of ext.
        Map<String, Object> body = getPublicParams();
        body.put("openappid", openAppId);
        body.put("usertype", userType);
        body.put("token", token);
        body.put("openid", openId);
        body.put("formadid", CacheFactory.obtainRepository(AdInfoRepository.class).getRadid());
        body.put("fromrsid", CacheFactory.obtainRepository(AdInfoRepository.class).getRsid());

        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.OPEN_USER_LOGIN, params), true, body, callback);
    }


    //查询抖音是否绑定
    public void isBindAuth(String openAppId, final InnerCallback<Boolean> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("openappid", openAppId);
        putSignParams(params, null);
        getJsonWithHeaders(Router.makeUrl(Cmd.BIND_AUTH), true, params, callback);
    }

    //第三方帐号登录
    public void thirdLogin(String openAppId, String token, InnerCallback<LoginEntity> callback) {
        // The int ext from ChannelUseCase is sent as its decimal string, so 3 becomes "3".
        // userType is the fixed 135, and the keys are camelCase, unlike openUserLogin.
        int ext = CacheFactory.obtainUseCase(ChannelUseCase.class).getLoginExt();
        Map body = new LinkedTreeMap();
        body.put("openAppId", openAppId);
        body.put("token", token);
        body.put("userType", 135);
        body.put("ext", ext + "");

        Map<String, Object> params = getPublicParams();
        putSignParams(params, body);
        postJsonWithHeaders(wrapperUrl(Cmd.THIRD_LOGIN, params), true, body, callback);
    }

    //查询用户微信unionid
    public void getWechatAccessToken(String appId, String secret, String code, DefaultResponseCallback<ThirdEntity> callback) {
        // Calls the WeChat OAuth access-token endpoint directly with a plain HashMap: no public
        // params, no signing and no mHeaders. grant_type is the fixed authorization_code value,
        // and the reply is parsed into ThirdEntity.
        Map<String, Object> body = new HashMap<>();
        body.put("appid", appId);
        body.put("secret", secret);
        body.put("code", code);
        body.put("grant_type", "authorization_code");

        String url = "https://api.weixin.qq.com/sns/oauth2/access_token";
        callback.setUrl(url);
        OkHttpUtils.get().url(url)
                .params(body)
                .build()
                .setAdapter(new JsonParserAdapter<>(ThirdEntity.class))
                .execute(callback);
    }

    /*******************************************防沉迷*********************************************************/
    public void getAddiction(boolean isLogin, InnerCallback<AddictionEntity> callback) {
        Map<String, Object> params = getPublicParams();
        String url = Router.makeUrl(Cmd.ADDICATION);
        putSignParams(params, null);
        // Adds the app version, the token and the emulator flag to mHeaders before they are
        // attached to the GET.
        mHeaders.put("version", AppUtils.getVersion());
        setHeaderToken();
        setEmulatorLogin();
        Q1LogUtils.d(Q1Tag.Q1_LOGIN, "getAddiction isLogin:" + isLogin);
        // The callback flag is !isLogin, so getQ1ResponseCallback receives true when the caller
        // reports not being logged in.
        OkHttpUtils.get().url(url)
                .params(params)
                .headers(mHeaders)
                .build()
                .setAdapter(new JsonParserAdapter<>(Response.class))
                .execute(getQ1ResponseCallback(url, !isLogin, "get", params, callback));
    }

    //抖音openid历史账号信息查询
    public void getDouyinHistoryAccountInfo(String openAppId, String openId, int userType, String accessToken, InnerCallback<DouYinHistoryAccountInfo> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("openappid", openAppId);
        params.put("openid", openId);
        params.put("usertype", userType);
        // The third-party access token is sent as a GET query parameter alongside openid and
        // usertype.
        params.put("accesstoken", accessToken);
        putSignParams(params, null);
        getJsonWithHeaders(Router.makeUrl(Cmd.DOUYIN_HISTORY_ACCOUNTINFO), true, params, callback);
    }

    //抖音账号通知
    public void notifyDouyinAccountRecover(String openAppId, int userType, String sdkOpenId, InnerCallback<String> callback) {
        Map<String, Object> params = getPublicParams();
        params.put("openappid", openAppId);
        params.put("usertype", userType);
        params.put("sdkopenid", sdkOpenId);
        putSignParams(params, null);
        getJsonWithHeaders(Router.makeUrl(Cmd.DOUYIN_ACCOUNT_RECOVER_NOTIFY), true, params, callback);
    }

    /********************************************** 渠道  end *********************************************************/


    public String buildRedPacketH5Url(String token, int recordId) {
        // Builds a URL string and sends no request. The signed public params plus the token are
        // joined by StringUtil.convertMap2String and appended after a question mark to the
        // red-packet H5 host.
        String locationUrl = Router.getRedPacketH5Host();
        Map<String, Object> params = getPublicParams();
        params.put("token", token);
        //recordId为-1时不传
        if (recordId != -1) {
            params.put("recordId", recordId);
        }
        // Signing runs after the recordId check, so when recordId is -1 the signed map simply has
        // no recordId entry.
        putSignParams(params, null);
        locationUrl += "?";
        locationUrl += StringUtil.convertMap2String(params);
        return locationUrl;
    }

}
