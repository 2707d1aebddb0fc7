/*
 * Passes share requests to QQPlatform.APP with a scene constant and the fields of ThirdShareInfo,
 * and turns the listener's answer into a callback result through ShareResults.
 */
package com.q1.sdk.common.usecase;

import android.app.Activity;
import android.content.Intent;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.MetaUtils;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.ThirdShareInfo;
import com.standin.PlatformApp;
import com.tencent.qq.QQPlatform;

/**
 * Sharing to QQ (friends, zone) with the game's QQ app id (meta-data Q1_QQ_APPID).
 */
public class QqShareUseCase {
    public boolean isAppInstalled() {
        return QQPlatform.APP.isAppInstalled();
    }

    public void doShareFriends(Activity activity, ThirdShareInfo info, InnerCallback<String> callback) {
        // The friends and zone shares differ only in the scene constant.
        share(QQPlatform.SCENE_FRIENDS, info, callback);
    }

    public void doShareZone(Activity activity, ThirdShareInfo info, InnerCallback<String> callback) {
        share(QQPlatform.SCENE_ZONE, info, callback);
    }

    /**
     * The game activity's results; the QQ stand-in answers shares through its listener, so they are only logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Q1LogUtils.d(Q1Tag.Q1_SHARE, "activity result " + requestCode + "/" + resultCode);
    }

    private void share(int scene, ThirdShareInfo info, final InnerCallback<String> callback) {
        // The app id is read from meta-data on every share; title, content, image path and URL are
        // taken unchanged from info.
        QQPlatform.APP.share(MetaUtils.getString("Q1_QQ_APPID"), scene, info.getTitle(), info.getContent(),
                info.getImagePath(), info.getUrl(), new PlatformApp.ShareListener() {
                    @Override
                    public void onShared() {
                        // Success reaches the callback with "qq" as the channel name; failure
                        // carries the code and message the listener gave.
                        ShareResults.success("qq", callback);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ShareResults.failure(code, msg, callback);
                    }
                });
    }
}
