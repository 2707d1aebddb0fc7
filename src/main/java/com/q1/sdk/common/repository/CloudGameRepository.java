/*
 * Holds the cloud-game flag in memory, so it is false in each new process until set. The
 * activation flag is read from AppRepository instead, where it persists across launches.
 */
package com.q1.sdk.common.repository;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.base.AbsRepository;

/**
 * Whether the game runs in a cloud-game host, and whether its activation event went out (login and
 * create reports wait for it there).
 */
public class CloudGameRepository extends AbsRepository {
    private boolean cloudGameEnv;

    public boolean isCloudGameEnv() {
        return cloudGameEnv;
    }

    public void setCloudGameEnv(boolean cloudGameEnv) {
        this.cloudGameEnv = cloudGameEnv;
    }

    public boolean isReportActiveEvent() {
        return CacheFactory.obtainRepository(AppRepository.class).getAdActive();
    }
}
