/*
 * Holds red-packet activity settings: the collapsed, expanded and banner icon URLs and whether the
 * activity is open. Values go through Q1CacheUtils' memory cache rather than the shared
 * preferences used by the other repositories. getTag is overridden with the red-packet object's
 * tag, which the log line in setOpenRed uses.
 */
package com.q1.sdk.user.repository;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;

public class RedRepository extends AbsRepository {

    private static final String redKeyPrefix = "RedRepository_";

    private static final String iconCollapseKey = redKeyPrefix + "IconCollapse";
    private static final String iconExpandKey = redKeyPrefix + "IconExpand";
    private static final String openRedKey = redKeyPrefix + "OpenRed";
    private static final String iconBannerKey = redKeyPrefix + "IconBanner";

    public String getIconExpand() {
        // Returns whatever the memory cache holds with no fallback, unlike getters that map an
        // absent value to a default; the other icon getters behave the same.
        return Q1CacheUtils.getMemoryData(iconExpandKey, String.class);
    }

    public void setIconExpand(String url) {
        Q1CacheUtils.setMemoryData(iconExpandKey, url);
    }

    public void setOpenRed(boolean openRed) {
        Q1CacheUtils.setMemoryData(openRedKey, openRed);
        Q1LogUtils.i(getTag(), "红包活动开启了" + openRed);
    }

    public String getIconCollapse() {
        return Q1CacheUtils.getMemoryData(iconCollapseKey, String.class);
    }

    public void setIconCollapse(String url) {
        Q1CacheUtils.setMemoryData(iconCollapseKey, url);
    }

    public String getIconBanner() {
        return Q1CacheUtils.getMemoryData(iconBannerKey, String.class);
    }

    public void setIconBanner(String url) {
        Q1CacheUtils.setMemoryData(iconBannerKey, url);
    }

    public boolean isOpenRed() {
        Boolean ret = Q1CacheUtils.getMemoryData(openRedKey, Boolean.class);
        // Equivalent to ret != null && ret: only a stored true yields true, and an unset flag
        // reads as false.
        return !(ret == null || !ret);
    }

    @Override
    public Q1Tag getTag() {
        return Q1Object.Q1RedPacketObject.getTag();
    }

}
