/*
 * Shares a title, text, image path and link to WeChat through WeChatPlatform.APP, choosing the
 * friends or the moments scene. The outcome goes through ShareResults, so both the game and the
 * caller hear of it. The app id is read from manifest meta-data on every share.
 */
package com.q1.sdk.common.usecase;

import android.app.Activity;

import com.q1.common.util.MetaUtils;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.entity.ThirdShareInfo;
import com.standin.PlatformApp;
import com.tencent.wechat.WeChatPlatform;

/**
 * Sharing to WeChat (friends, moments) with the game's WeChat app id (meta-data Q1_WX_APPID).
 */
public class WeChatOpenCommunityUseCase {
    public boolean isAppInstalled() {
        return WeChatPlatform.APP.isAppInstalled();
    }

    public void doShareFriends(Activity activity, ThirdShareInfo info, InnerCallback<String> callback) {
        share(WeChatPlatform.SCENE_FRIENDS, info, callback);
    }

    public void doShareZone(Activity activity, ThirdShareInfo info, InnerCallback<String> callback) {
        share(WeChatPlatform.SCENE_MOMENTS, info, callback);
    }

    private void share(int scene, ThirdShareInfo info, final InnerCallback<String> callback) {
        WeChatPlatform.APP.share(MetaUtils.getString("Q1_WX_APPID"), scene, info.getTitle(), info.getContent(),
                info.getImagePath(), info.getUrl(), new PlatformApp.ShareListener() {
                    @Override
                    public void onShared() {
                        // Success is reported under the platform name "wechat".
                        ShareResults.success("wechat", callback);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // WeChat's failure code and message are passed through unchanged.
                        ShareResults.failure(code, msg, callback);
                    }
                });
    }
}
