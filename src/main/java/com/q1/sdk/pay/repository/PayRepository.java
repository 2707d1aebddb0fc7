/*
 * Holds pay-flow state in key-value caches under keys prefixed "PayRepository_". Balances,
 * coupons, free params, the balance response, the SDK order id and the platform are kept in
 * memory, while pay type and Alipay marketing tips go through the SPreferences store. Setters sort
 * balances by rebate and split coupons by usability before storing them, and list getters return
 * an empty list when nothing is cached. Pay entity lookups read the config use case's pay-show
 * list, and an instance list of order numbers records which orders have already shown the
 * automatic pay screen. onDestroy clears the memory entries of the pay flow.
 */
package com.q1.sdk.pay.repository;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.PayEntity;
import com.q1.sdk.common.repository.PayPurchaseRepository;
import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.pay.entity.BalanceResponse;
import com.q1.sdk.pay.entity.CouponListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <pre>
 *     desc   :  支付相关数据的缓存仓库
 * </pre>
 */

public class PayRepository extends AbsRepository {

    private static final String keyPrefix = "PayRepository_";

    private static final String keyBalanceList         = keyPrefix + "BalanceList";
    private static final String keyUseCouponList       = keyPrefix + "UseCouponList";
    private static final String keyNotUseCouponList    = keyPrefix + "NotUseCouponList";
    private static final String keyBalanceResponse     = keyPrefix + "BalanceResponse";
    private static final String keyFreeParams          = keyPrefix + "FreeParams";
    private static final String keySdkOrderId          = keyPrefix + "SdkOrderId";
    private static final String keyOrderId             = keyPrefix + "OrderId";
    private static final String keyPayPlatform         = keyPrefix + "PayPlatform";
    private static final String keyPayType             = keyPrefix + "PayType";
    private static final String keyAlipayMarketingTips = keyPrefix + "AlipayMarketingTips";

    /**
     * Kept on the instance rather than in Q1CacheUtils, and onDestroy leaves it untouched, so
     * recorded orders survive a clearPayInfo reset; add does not check for duplicates.
     */
    private final List<String> shownOrderIds = new ArrayList<>();

    //<editor-fold desc="充值金额">

    public void setBalanceList(List<BalanceResponse.BalanceData> list) {
        // Null is stored as-is, which is how onDestroy clears the entry; a non-null list is sorted
        // in place, so the caller's own list is reordered too.
        if (list != null) {
            Collections.sort(list, new Comparator<BalanceResponse.BalanceData>() {
                @Override
                public int compare(BalanceResponse.BalanceData o1, BalanceResponse.BalanceData o2) {

                    // Arguments are swapped to sort by useRebates descending: rebates 5.0, 12.5,
                    // 8.0 become 12.5, 8.0, 5.0, so getFirstBalanceData returns the highest-rebate
                    // entry.
                    return Double.compare(o2.getUseRebates(), o1.getUseRebates());
                }
            });
        }
        Q1CacheUtils.setMemoryData(keyBalanceList, list);
    }

    /**
     * 获取本地充值列表
     */
    public List<BalanceResponse.BalanceData> getBalanceList() {
        List<BalanceResponse.BalanceData> balanceList =  Q1CacheUtils.getMemoryData(keyBalanceList, new TypeToken<List<BalanceResponse.BalanceData>>() {
        }.getType());
        // Absent or cleared entries come back as an empty list, never null.
        return balanceList == null ? new ArrayList<>() : balanceList;
    }

    public BalanceResponse.BalanceData getFirstBalanceData() {
        List<BalanceResponse.BalanceData> balanceDataList = getBalanceList();
        // An empty cache makes this return null, so callers must handle having no balance option.
        if (balanceDataList != null && balanceDataList.size() > 0) {
            return balanceDataList.get(0);
        }
        return null;
    }


    //</editor-fold>

    //<editor-fold desc="优惠券列表">
    private void saveUseCouponList(List<CouponListEntity> useCouponList) {
        Q1CacheUtils.setMemoryData(keyUseCouponList, useCouponList);
    }

    private void saveNotUseCouponList(List<CouponListEntity> useCouponList) {
        Q1CacheUtils.setMemoryData(keyNotUseCouponList, useCouponList);
    }

    public void setCouponList(List<CouponListEntity> couponDataList) {
        // Both entries are cleared first so that a null input leaves no stale coupons from an
        // earlier call.
        saveUseCouponList(null);
        saveNotUseCouponList(null);

        if (couponDataList == null) {
            Q1LogUtils.e(Q1Tag.Q1_PAY, "Save setCouponList fail, couponDataList is null");
            return;
        }

        List<CouponListEntity> useCouponList = new ArrayList<>();
        List<CouponListEntity> notUseCouponList = new ArrayList<>();

        for (CouponListEntity couponData : couponDataList) {
            // Only canUse equal to 1 counts as usable; any other value, such as 0 or 2, goes to
            // the unusable list.
            if (couponData.getCanUse() == 1) {
                useCouponList.add(couponData);
            } else {
                notUseCouponList.add(couponData);
            }
        }

        sortCouponsByAmount(useCouponList);
        sortCouponsByAmount(notUseCouponList);

        saveUseCouponList(useCouponList);
        saveNotUseCouponList(notUseCouponList);

    }

    /**
     * 按照抵扣金额从大到小排序
     */
    private void sortCouponsByAmount(List<CouponListEntity> reCouponList) {
        Collections.sort(reCouponList, new Comparator<CouponListEntity>() {
            @Override
            public int compare(CouponListEntity listEntity1, CouponListEntity listEntity2) {

                // Subtracting the first from the second gives descending deduction order: amounts
                // 500, 1000, 200 sort to 1000, 500, 200.
                return listEntity2.getDeductionAmount() - listEntity1.getDeductionAmount();
            }
        });
    }

    /**
     * 获取可用优惠券列表
     */
    public List<CouponListEntity> getUseCouponList() {
        List<CouponListEntity> couponList =  Q1CacheUtils.getMemoryData(keyUseCouponList, new TypeToken<List<CouponListEntity>>() {
        }.getType());
        return couponList == null ? new ArrayList<>() : couponList;
    }

    /**
     * 获取不可用优惠券列表
     */
    public List<CouponListEntity> getNotUseCouponList() {
        List<CouponListEntity> couponList =  Q1CacheUtils.getMemoryData(keyNotUseCouponList, new TypeToken<List<CouponListEntity>>() {
        }.getType());
        return couponList == null ? new ArrayList<>() : couponList;
    }

    /**
     * 取第一个优惠券
     */
    public CouponListEntity getFirstCoupon() {

        // getUseCouponList is sorted by deduction amount in setCouponList, so the first usable
        // coupon has the largest deduction; null is returned when none is usable.
        List<CouponListEntity> couponList = getUseCouponList();

        if (couponList != null && couponList.size() > 0) {
            return couponList.get(0);
        }
        return null;

    }

    //</editor-fold>

    //<editor-fold desc="充值参数">

    public void setFreeParams(PayParams freeParams) {
        Q1CacheUtils.setMemoryData(keyFreeParams, freeParams);
    }

    public PayParams getFreeParams() {
        return Q1CacheUtils.getMemoryData(keyFreeParams, PayParams.class);
    }

    //</editor-fold>

    public void setBalanceResponse(BalanceResponse balanceResponse) {
        Q1CacheUtils.setMemoryData(keyBalanceResponse, balanceResponse);
    }

    public BalanceResponse getBalanceResponse() {
        return Q1CacheUtils.getMemoryData(keyBalanceResponse, BalanceResponse.class);
    }

    public void setSdkOrderId(String sdkOrderId) {
        Q1CacheUtils.setMemoryData(keySdkOrderId, sdkOrderId);
    }

    public String getSdkOrderId() {
        return Q1CacheUtils.getMemoryData(keySdkOrderId, String.class);
    }

    public void setPayPlatform(String platform) {
        Q1CacheUtils.setMemoryData(keyPayPlatform, platform);
    }

    public String getPayPlatform() {
        return Q1CacheUtils.getMemoryData(keyPayPlatform, String.class);
    }

    public void setPayType(String payType) {
        // Unlike most fields this goes to SPreferences storage, and onDestroy does not reset it,
        // so the chosen pay type outlives a clearPayInfo reset.
        Q1CacheUtils.setSPreferencesData(keyPayType, payType);
    }

    public String getPayType() {
        return Q1CacheUtils.getSPreferencesData(keyPayType, String.class);
    }

    public void setAlipayMarketingTips(String alipayMarketingTips) {
        Q1CacheUtils.setSPreferencesData(keyAlipayMarketingTips, alipayMarketingTips);
    }

    public String getAlipayMarketingTips() {
        return Q1CacheUtils.getSPreferencesData(keyAlipayMarketingTips, String.class);
    }

    public PayEntity getPayEntityByType(int type) {
        // Linear scan of the config pay-show list that returns the first entry whose type matches,
        // or null when none does.
        List<PayEntity> payEntities = CacheFactory.obtainUseCase(ConfigUseCase.class).getPayShow();
        for (int i = 0; i < payEntities.size(); i++) {
            if (payEntities.get(i).getType() == type) {
                return payEntities.get(i);
            }
        }
        return null;
    }

    /**
     * Only the first matching entry gets the tips, and the list from getPayShow is returned;
     * whether the change reaches the config cache depends on getPayShow returning its stored list
     * rather than a copy.
     */
    public List<PayEntity> setRecommendTipsByType(int type, String recommendTips) {
        List<PayEntity> payEntities = CacheFactory.obtainUseCase(ConfigUseCase.class).getPayShow();
        for (int i = 0; i < payEntities.size(); i++) {
            if (payEntities.get(i).getType() == type) {
                payEntities.get(i).setRecommendTips(recommendTips);
                break;
            }
        }
        return payEntities;
    }

    /**
     * 获取本地的游戏支付列表
     */
    public List<PayEntity> getPayShowList() {
        return CacheFactory.obtainUseCase(ConfigUseCase.class).getPayShow();
    }

    //<editor-fold desc="本地该订单号是否已经弹出过自动支付，用于只弹出一次自动支付界面">

    public void addShownOrderId(String orderNo) {
        // Empty or null order numbers are logged and ignored, so isShownOrderId never reports them
        // as shown.
        if (TextUtils.isEmpty(orderNo)) {
            Q1LogUtils.w(Q1Tag.Q1_PAY, "setShowState() orderNo is null.");
            return;
        }
        shownOrderIds.add(orderNo);
    }

    public boolean isShownOrderId(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            Q1LogUtils.w(Q1Tag.Q1_PAY, "isShowState() orderNo is null.");
            return false;
        }
        return shownOrderIds.contains(orderNo);
    }
    //</editor-fold>

    @Override
    public void onDestroy() {
        Log.w("Q1SDK_SDKLDQ","PayRepository onDestroy");

        // Order ids are cleared both here and in PayPurchaseRepository; pay type, Alipay tips and
        // shownOrderIds are left as they are.
        setSdkOrderId(null);
        CacheFactory.obtainRepository(PayPurchaseRepository.class).setOrderId(null);
        CacheFactory.obtainRepository(PayPurchaseRepository.class).setSdkOrderId(null);
        setPayPlatform(null);
        setBalanceResponse(null);

        // Passing null to setBalanceList skips the sort and stores null, after which
        // getBalanceList yields an empty list.
        setBalanceList(null);
        setFreeParams(null);
        saveNotUseCouponList(null);
        saveUseCouponList(null);

    }
}
