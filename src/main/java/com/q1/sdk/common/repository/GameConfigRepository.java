/*
 * Supplies the app id and pid; a pid set at runtime takes precedence over the manifest.
 */
package com.q1.sdk.common.repository;

import com.q1.common.util.MetaUtils;
import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.utils.Q1MetaUtils;

/**
 * The game's ids: appid from the manifest (Q1MetaUtils), pid from the SDK config or else the
 * manifest meta-data Q1_Pid.
 */
public class GameConfigRepository extends AbsRepository {
    private String pid;

    public String getAppId() {
        return Q1MetaUtils.appId();
    }

    public String getPid() {
        // Any non-null pid set in memory wins, and setPid(null) falls back to the manifest again.
        return pid != null ? pid : MetaUtils.getString("Q1_Pid");
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
