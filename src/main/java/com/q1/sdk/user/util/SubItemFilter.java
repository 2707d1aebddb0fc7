/*
 * filter keeps the items whose show conditions are all met on this device and whose login need is
 * met by the current state. It reads the activity and the login flag once per call from the
 * repositories. matchesCondition is the package check on its own.
 */
package com.q1.sdk.user.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.user.entity.UserCenterMenuEntity;
import com.q1.sdk.user.repository.LoginRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Which user-center menu entries to show: an entry's show conditions name apps (package names)
 * that must be installed, and an entry that needs login shows only to a logged-in player.
 */
public class SubItemFilter {

    public static boolean matchesCondition(Activity activity, List<String> conditions) {
        // No condition list means always shown; an empty list also passes, because the loop then
        // finds nothing missing.
        if (conditions == null) {
            return true;
        }
        PackageManager pm = activity.getPackageManager();
        for (String packageName : conditions) {
            try {
                // Throws for a package that is not installed, and the first such package hides the
                // entry.
                pm.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    public static List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> filter(List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> items) {
        List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> shown = new ArrayList<>();
        if (items == null) {
            return shown;
        }
        Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
        boolean loggedIn = CacheFactory.obtainRepository(LoginRepository.class).hasUserKey();
        for (UserCenterMenuEntity.MenuEntryBean.SubItemsBean item : items) {
            // getIsNeedLogin of 0 shows the entry to everyone; any other value needs a user key.
            if (matchesCondition(activity, item.getShowCondition(activity)) && (item.getIsNeedLogin() == 0 || loggedIn)) {
                shown.add(item);
            }
        }
        return shown;
    }
}
