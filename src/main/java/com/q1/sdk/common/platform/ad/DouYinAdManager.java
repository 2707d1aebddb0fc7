/*
 * Connects the host's ad-reporting hooks to the ByteDance game SDK (GBCommonSDK) and its data-link
 * service. init() checks by reflection that the SDK classes exist, creates the SDK and sets
 * hasSDK. Most hooks return early while hasSDK is false. onCreate() must run after init(): it
 * starts SDK initialization on the current activity's UI thread, records success in a static flag
 * and on the LiveDataBus, and sends the first-run game activation event. Account, role and
 * purchase reports check AdParams, call the matching data-link method, log its boolean result and
 * then pass on to the base class. Both init outcomes go through trackDouYinSdkInit, which reads
 * mAction.
 */
package com.q1.sdk.common.platform.ad;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK;
import com.bytedance.ttgame.tob.common.host.api.callback.InitCallback;
import com.bytedance.ttgame.tob.common.host.api.config.InitConfig;
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.ActionConstants;
import com.q1.sdk.common.constants.BusForeverConstant;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.platform.ad.constants.AdTypeEnum;
import com.q1.sdk.common.repository.AppRepository;
import com.q1.sdk.common.repository.CloudGameRepository;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.Q1SpUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.AdParams;
import com.q1.sdk.utils.Q1Utils;

import java.util.HashMap;

public class DouYinAdManager extends BaseAdManager {

    /**
     * Static, so every instance sees it. Only the SDK init success callback sets it to true, and
     * nothing here resets it. Read through isDouyinInit().
     */
    private static boolean isDouYinInit;
    /**
     * True only when init() finished every step without throwing. Lifecycle and reporting methods
     * return on false.
     */
    private boolean hasSDK = false;


    @Override
    String adName() {
        return null;
    }

    @Override
    String adSDKName() {
        return ActionConstants.Q1_NAME_DOUYIN;
    }

    @Override
    String adSDKId() {
        return null;
    }

    @Override
    AdTypeEnum adSDKType() {
        return AdTypeEnum.Q1_AD_TYPE_DOUYIN;
    }

    /** app开始 */
    @Override
    public void onStart() {
        // This check is the whole body. The other lifecycle hooks below follow the same pattern.
        if(!hasSDK) {
            return;
        }

    }

    /** app停止 */
    @Override
    public void onStop() {
        if(!hasSDK) {
            return;
        }

    }

    /** app继续 */
    @Override
    public void onResume() {
        if(!hasSDK) {
            return;
        }

    }

    /** app暂停 */
    @Override
    public void onPause() {
        if(!hasSDK) {
            return;
        }

    }

    /** app销毁 */
    @Override
    public void onDestroy() {
        if(!hasSDK) {
            return;
        }

    }

    @Override
    public void initChannel(Application application) {

    }

    @Override
    public void init(Application application) {
        try {
            // These lookups throw ClassNotFoundException, which is caught below, when the SDK is
            // not packaged, before any GBCommonSDK call is made.
            Class.forName("com.bytedance.ttgame.tob.common.host.api.GBCommonSDK");
            Class.forName("com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService");
            GBCommonSDK.onCreate(application);
            // Stores whether the game runs in a cloud environment, as the SDK reports it, for
            // other parts of the host.
            CacheFactory.obtainRepository(CloudGameRepository.class).setCloudGameEnv(GBCommonSDK.isRunningCloud());
            // Set last, so a failure at any earlier step leaves hasSDK false.
            hasSDK = true;
        } catch (Exception e) {
            e.printStackTrace();
            Q1LogUtils.e(getTag(),"抖音SDK初始化失败,抖音SDK未集成");
            // mAction must be assigned before trackDouYinSdkInit, because that method stores and
            // reports it.
            mAction = ActionConstants.Q1_THIRD_INIT_FAILED;
            trackDouYinSdkInit();
        }
    }

    @Override
    public void onCreate() {
        // The base onCreate runs even when the SDK is absent.
        super.onCreate();
        if(!hasSDK) {
            return;
        }
        // Needs ContextRepository to already hold an activity. The rest of onCreate runs later on
        // that activity's UI thread.
        CacheFactory.obtainRepository(ContextRepository.class).getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The package channel is a fixed value, not taken from configuration.
                InitConfig initConfig = new InitConfig.Builder()
                        .packageChannel("bilibili")
                        .build();
                // Initialization is asynchronous. The statements after this call run without
                // waiting for onSuccess or onFailed.
                GBCommonSDK.init(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), new InitCallback() {
                    @Override
                    public void onSuccess() {
                        // The static flag is set before the bus event is posted, so listeners that
                        // then call isDouyinInit() see true.
                        isDouYinInit = true;
                        LiveDataBus.get().with(BusForeverConstant.User.douyinInit, Boolean.class).postValue(true);
                        mAction = ActionConstants.Q1_THIRD_INIT_SUC;
                        trackDouYinSdkInit();
                        Q1LogUtils.d(getTag(),"抖音SDK初始化成功");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mAction = ActionConstants.Q1_THIRD_INIT_FAILED;
                        trackDouYinSdkInit();
                        Q1LogUtils.d(getTag(),"抖音SDK初始化失败, code = " + code + " msg = " + msg);
                    }
                }, initConfig);
                // The same activity that was passed to init is registered as the game activity.
                GBCommonSDK.setGameActivity(CacheFactory.obtainRepository(ContextRepository.class).getActivity());

                //游戏激活事件上报
                boolean isActiveUp = CacheFactory.obtainRepository(AppRepository.class).getAdActive();
                // Once setAdActive(true) has been stored, later onCreate calls skip the activation
                // report.
                if (isActiveUp) {
                    Q1LogUtils.d(getTag(),"游戏激活事件上报过了，只有首次需要上报");
                    return;
                }
                // The flag is saved only when onGameActive returns true, so a false result leads
                // to another attempt on the next onCreate.
                boolean isActive = GBCommonSDK.getService(IDataLinkService.class).onGameActive();
                if (isActive) {
                    Q1LogUtils.d(getTag(),"游戏激活事件上报");
                    CacheFactory.obtainRepository(AppRepository.class).setAdActive(true);
                }
            }
        });

    }

    /**
     * 埋点上报接口
     *
     * @param eventName  名称
     * @param properties 额外信息
     */
    @Override
    public void track(String eventName, HashMap<String, Object> properties) {

    }

    /**
     * 角色等级提升接口调用上报
     *
     * @param adParams
     */
    @Override
    public void levelUp(AdParams adParams) {
        // Passes straight to the base class, with no hasSDK check and no SDK call.
        super.levelUp(adParams);
    }

    /**
     * 用户角色创建接口调用上报
     *
     * @param adParams
     */
    @Override
    public void createRole(AdParams adParams) {
        // Any failed check returns before super.createRole, so the base report is skipped as well.
        if(!hasSDK) {
            return;
        }
        if (adParams == null) {
            Q1LogUtils.d(getTag(),"douyin createRole AdParams is null");
            return;
        }
        if (TextUtils.isEmpty(adParams.userId)) {
            Q1LogUtils.d(getTag(),"douyin createRole AdParams userId is null");
            return;
        }
        if (TextUtils.isEmpty(adParams.roleId)) {
            Q1LogUtils.d(getTag(),"douyin createRole AdParams roleId is null");
            return;
        }
        // After the checks above, both fields are non-empty, so these copies always take the
        // AdParams values.
        String userId = "", roleId = "";
        if (!TextUtils.isEmpty(adParams.userId)) {
            userId = adParams.userId;
        }
        if (!TextUtils.isEmpty(adParams.roleId)) {
            roleId = adParams.roleId;
        }
        boolean result = GBCommonSDK.getService(IDataLinkService.class).onRoleRegister(userId, roleId);
        Q1LogUtils.d(getTag(),"douyin createRole 上报结果：" + result);
        super.createRole(adParams);
    }

    /**
     * 用户角色登入
     *
     * @param adParams
     */
    @Override
    public void roleLogin(AdParams adParams) {
        if(!hasSDK) {
            return;
        }
        if (adParams == null) {
            Q1LogUtils.d(getTag(),"douyin roleLogin AdParams is null");
            return;
        }
        if (TextUtils.isEmpty(adParams.userId)) {
            Q1LogUtils.d(getTag(),"douyin roleLogin AdParams userId is null");
            return;
        }
        if (TextUtils.isEmpty(adParams.roleId)) {
            Q1LogUtils.d(getTag(),"douyin roleLogin AdParams roleId is null");
            return;
        }
        String userId = "", roleId = "";
        if (!TextUtils.isEmpty(adParams.userId)) {
            userId = adParams.userId;
        }
        if (!TextUtils.isEmpty(adParams.roleId)) {
            roleId = adParams.roleId;
        }
        // gameRoleLastLoginTime is passed through unchanged.
        boolean result = GBCommonSDK.getService(IDataLinkService.class).onRoleLogin(userId, roleId, adParams.gameRoleLastLoginTime);
        Q1LogUtils.d(getTag(),"douyin roleLogin 上报结果：" + result);
        super.roleLogin(adParams);
    }

    /**
     * 用户注册接口上报
     *
     * @param adParams
     */
    @Override
    public void register(AdParams adParams) {
        if(!hasSDK) {
            return;
        }
        if (adParams == null) {
            Q1LogUtils.d(getTag(),"douyin register AdParams is null");
            return;
        }
        if (TextUtils.isEmpty(adParams.userId)) {
            Q1LogUtils.d(getTag(),"douyin register AdParams userId is null");
            return;
        }
        // roleId must be non-empty here even though only userId is sent to onAccountRegister.
        if (TextUtils.isEmpty(adParams.roleId)) {
            Q1LogUtils.d(getTag(),"douyin register AdParams roleId is null");
            return;
        }
        String userId = "";
        if (!TextUtils.isEmpty(adParams.userId)) {
            userId = adParams.userId;
        }
        boolean result = GBCommonSDK.getService(IDataLinkService.class).onAccountRegister(userId);
        Q1LogUtils.d(getTag(),"douyin register 注册上报结果：" + result);
        super.register(adParams);
    }

    /**
     * 用户登入接口调用上报
     *
     * @param adParams
     */
    @Override
    public void login(AdParams adParams) {
        if(!hasSDK) {
            return;
        }
        if (adParams == null) {
            Q1LogUtils.d(getTag(),"douyin login AdParams is null");
            return;
        }
        if (TextUtils.isEmpty(adParams.userId)) {
            Q1LogUtils.d(getTag(),"douyin login AdParams userId is null");
            return;
        }
        if (TextUtils.isEmpty(adParams.roleId)) {
            Q1LogUtils.d(getTag(),"douyin login AdParams roleId is null");
            return;
        }
        String userId = "";
        if (!TextUtils.isEmpty(adParams.userId)) {
            userId = adParams.userId;
        }
        // The second argument is always 0L.
        boolean result = GBCommonSDK.getService(IDataLinkService.class).onAccountLogin(userId, 0L);
        Q1LogUtils.d(getTag(),"douyin login 登录上报结果：" + result);
        super.login(adParams);
    }

    /**
     * 用户购买接口调用上报
     *
     * @param adParams
     */
    @Override
    public void purchase(AdParams adParams) {
        if(!hasSDK) {
            return;
        }
        if (adParams == null) {
            Q1LogUtils.d(getTag(),"douyin purchase AdParams is null");
            return;
        }
        if (TextUtils.isEmpty(adParams.userId)) {
            Q1LogUtils.d(getTag(),"douyin purchase AdParams userId is null");
            return;
        }
        if (TextUtils.isEmpty(adParams.roleId)) {
            Q1LogUtils.d(getTag(),"douyin purchase AdParams roleId is null");
            return;
        }
        // userId and roleId are already known to be non-empty. The order and product fields fall
        // back to "" when null or empty.
        String userId = "", roleId = "", orderId = "", productId = "", productName = "", productDesc = "";
        if (!TextUtils.isEmpty(adParams.userId)) {
            userId = adParams.userId;
        }
        if (!TextUtils.isEmpty(adParams.roleId)) {
            roleId = adParams.roleId;
        }
        if (!TextUtils.isEmpty(adParams.orderId)) {
            orderId = adParams.orderId;
        }
        if (!TextUtils.isEmpty(adParams.productId)) {
            productId = adParams.productId;
        }
        if (!TextUtils.isEmpty(adParams.productName)) {
            productName = adParams.productName;
        }
        if (!TextUtils.isEmpty(adParams.productDesc)) {
            productDesc = adParams.productDesc;
        }
        double payNum = getPayNum(adParams.payNum);
        // A negative amount skips onPay, but super.purchase still runs. Example: payNum 12.34
        // becomes 12.34 * 100 = 1233.9999999999998, and Math.round gives 1234.
        if (payNum >= 0) {
            String payNumText = "" + payNum;
            double payValue = Double.valueOf(payNumText);
            // amount is reported in cents, rounded to the nearest cent
            long amount = Math.round(payValue * 100);
            boolean result = GBCommonSDK.getService(IDataLinkService.class).onPay(userId, roleId, orderId, amount, productId, productName, productDesc);
            Q1LogUtils.d(getTag(),"douyin purchase 付费上报结果：" + result);
        }
        super.purchase(adParams);
    }

    /**
     * 防沉迷更改状态上报接口
     *
     * @param status
     */
    @Override
    public void setPrivacyStatus(int status) {

    }

    /**
     * 上报唯一用户id
     *
     * @param uniqueId
     */
    @Override
    public void setUserUniqueId(String uniqueId) {

    }


    /**
     * All log lines use the tag of the shared ad object.
     */
    private Q1Tag getTag() {
        return Q1Object.Q1AdObject.getTag();
    }

    private void trackDouYinSdkInit() {
        // Returns without saving or reporting only when both checks return true for this key and
        // mAction. Otherwise it stores mAction under the key and calls initReport.
        if (Q1SpUtils.isNeedReporterADInitState("q1_ad_douyin_init_reporter", mAction) && Q1Utils.checkIdIsNull()) {
            return;
        }
        Q1SpUtils.saveReporterAdInitState("q1_ad_douyin_init_reporter", mAction);
        initReport();
    }

    /**
     * Returns false until an SDK init success callback has run in this process.
     */
    public static boolean isDouyinInit() {
        return isDouYinInit;
    }

}
