/*
 * Shows the age pop view at a time the SDK picks: each resume posts showAge to the current
 * activity's decor view, so it runs on that view's UI thread. A static flag stops further posts
 * once a show has happened.
 */
package com.q1.sdk.pop.strategy;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.PopBizUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;

public class AgeFromSdk implements IAgeStrategy {
    /**
     * Static, so a show made through any instance stops later onResume posts for the whole
     * process.
     */
    private static boolean hasShowAge = false;

    @Override
    public void onResume() {
        Q1LogUtils.i(Q1Tag.Q1_OTHER, "AgeFromSdk onResume");
        if (!hasShowAge) {
            CacheFactory.obtainRepository(ContextRepository.class).getActivity()
                    .getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            Q1LogUtils.i(Q1Tag.Q1_OTHER, "AgeFromSdk showAge");
                            showAge();
                        }
                    });
        }
    }

    @Override
    public void showAge() {
        // The flag is set here, so a direct call also blocks later automatic shows.
        hasShowAge = true;
        PopBizUtils.showAge();
    }

    @Override
    public void hideAge() {
        PopBizUtils.hideAge();
    }
}
