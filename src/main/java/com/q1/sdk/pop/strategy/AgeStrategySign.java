/*
 * Picks the age pop-view timing strategy once, in the constructor, from the init config's
 * show-moment code. It then forwards onResume, showAge and hideAge to that strategy. The chosen
 * IAgeStrategy is final and cannot change for the object's life.
 */
package com.q1.sdk.pop.strategy;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ConfigRepository;
import com.q1.sdk.common.utils.log.Q1LogUtils;

/**
 * 适龄弹出的时机策略
 */
public class AgeStrategySign {

    /**
     * 关闭适龄
     */
    private static final int CLOSE = 0;

    /**
     * SDK适龄
     */
    private static final int SDK_SHOW = 1;

    /**
     * game调用
     */
    private static final int GAME_SHOW = 2;


    private final IAgeStrategy mAgeStrategy;

    public AgeStrategySign() {
        ConfigRepository configRepository = CacheFactory.obtainRepository(ConfigRepository.class);
        int strategyCode = configRepository.getInitConfigEntity().getAgeAppropriateShowMoment();

        // Code 1 gives AgeFromSdk and code 2 gives AgeFromGame. Code 0 and any other value also
        // fall back to AgeFromGame. For example, code 5 builds AgeFromGame and logs an error,
        // while code 0 builds it silently.
        switch (strategyCode) {
            case SDK_SHOW:
                mAgeStrategy = new AgeFromSdk();
                break;
            case GAME_SHOW:
                mAgeStrategy = new AgeFromGame();
                break;
            case CLOSE:
            default:
                mAgeStrategy = new AgeFromGame();
                if (strategyCode != CLOSE) {
                    Q1LogUtils.e(Q1Tag.Q1_OTHER, "适龄配置未知错误，code:" + strategyCode);
                }
                break;
        }
    }

    public void onResume() {
        Q1LogUtils.i(Q1Tag.Q1_OTHER, "AgeStrategySign onResume");
        mAgeStrategy.onResume();
    }

    public void showAge() {
        mAgeStrategy.showAge();
    }

    public void hideAge() {
        mAgeStrategy.hideAge();
    }

}
