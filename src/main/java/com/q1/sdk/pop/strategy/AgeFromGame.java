/*
 * Age strategy that leaves showing to the game. onResume and showAge only log under the Q1_OTHER
 * tag, while hideAge delegates to PopBizUtils so the SDK can still remove the pop-up.
 */
package com.q1.sdk.pop.strategy;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.ui.PopBizUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;

/**
 * The SDK itself never shows the age pop-up (the game shows it, or it is closed); it only hides
 * it.
 */
public class AgeFromGame implements IAgeStrategy {

    @Override
    public void onResume() {
        Q1LogUtils.i(Q1Tag.Q1_OTHER, "AgeFromGame onResume: shown by the game");
    }

    @Override
    public void showAge() {
        Q1LogUtils.i(Q1Tag.Q1_OTHER, "AgeFromGame showAge: left to the game");
    }

    @Override
    public void hideAge() {
        PopBizUtils.hideAge();
    }
}
