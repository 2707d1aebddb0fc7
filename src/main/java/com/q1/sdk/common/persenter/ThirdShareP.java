/*
 * Drives a third-party share sheet for WeChat and QQ. getConfigData checks which of the two apps
 * is installed and posts an OtherShareInitBean on LiveDataBus, so the view shows install tips and
 * hint-coloured labels for missing apps. Each of the four share methods checks installation again,
 * reports a begin event with a channel number from 1 to 4 and the content type, then delegates to
 * the use case fetched from CacheFactory. Its callback reports the result. On success,
 * sendShareResult also notifies the H5 share listener and closes the dialog. A failure is only
 * reported and logged, which leaves the dialog open.
 */
package com.q1.sdk.common.persenter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.R;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.CommonBusConstant;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.entity.OtherShareInitBean;
import com.q1.sdk.common.interf.ThirdShareC;
import com.q1.sdk.common.model.ThirdShareM;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.manager.CommonUIWindow;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.QqShareUseCase;
import com.q1.sdk.common.usecase.WeChatOpenCommunityUseCase;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.ThirdShareInfo;

import java.util.HashMap;

public class ThirdShareP extends BasePresenter implements ThirdShareC.P<ThirdShareInfo> {

    @Override
    public ThirdShareC.M initModel() {
        return new ThirdShareM();
    }

    /**
     * 初始化分享界面信息
     */
    @Override
    public void getConfigData(ThirdShareInfo mThirdShareInfo) {
        boolean installedWx =  CacheFactory.obtainUseCase(WeChatOpenCommunityUseCase.class).isAppInstalled();
        boolean installedQQ = CacheFactory.obtainUseCase(QqShareUseCase.class).isAppInstalled();

        // A tip is hidden when its app is installed and shown when it is missing; the friends and
        // zone tips of one app always share the same visibility.
        int qqFriendsTipVisibility = installedQQ ? View.GONE : View.VISIBLE;
        int qqZoneTipVisibility = installedQQ ? View.GONE : View.VISIBLE;
        int wxFriendsTipVisibility = installedWx ? View.GONE : View.VISIBLE;
        int wxZoneTipVisibility = installedWx ? View.GONE : View.VISIBLE;
        Resources res = ResUtils.getResources();
        // Installed apps get the color_edit label colour and missing ones get color_edit_hint; the
        // bean receives resolved colour values, not resource ids.
        int qqTextColor = getTextColor(res, installedQQ ? R.color.color_edit : R.color.color_edit_hint);
        int wxTextColor = getTextColor(res, installedWx ? R.color.color_edit : R.color.color_edit_hint);
        OtherShareInitBean bean = new OtherShareInitBean(qqFriendsTipVisibility, qqZoneTipVisibility, wxFriendsTipVisibility, wxZoneTipVisibility, qqTextColor, wxTextColor);
        // LiveData.setValue must run on the main thread, so getConfigData has to be called from
        // it.
        LiveDataBus.get().with(CommonBusConstant.ThirdShare.initConfigView
                , OtherShareInitBean.class).setValue(bean);
    }

    private int getTextColor(Resources res, int colorRes) {
        return res.getColor(colorRes);
    }

    /**
     * 微信分享至朋友
     */
    @Override
    public void doWxShareFriends(Activity activity,ThirdShareInfo mThirdShareInfo) {
        // With WeChat missing, the method returns after a debug log, without sending a begin or
        // result report.
        if (!CacheFactory.obtainUseCase(WeChatOpenCommunityUseCase.class).isAppInstalled()){
            Q1LogUtils.d(Q1Tag.Q1_SHARE,"not installed wx app");
            return;
        }
        // The begin event is sent before the use case is called, so an attempt is counted even if
        // neither callback ever fires.
        trackTypeMap(ReportConstants.THIRD_SHARE_BEGIN, 1,mThirdShareInfo.getContentType());
        CacheFactory.obtainUseCase(WeChatOpenCommunityUseCase.class).doShareFriends(activity, mThirdShareInfo, new InnerCallback<String>() {
            @Override
            public void onSuccess(String key, String message) {
                // Channel 1 is used in both the begin and result reports, so the two events can be
                // paired per channel and content type.
                trackTypeResult(1, message, SHARE_SUC,mThirdShareInfo.getContentType());
                sendShareResult();
            }

            @Override
            public void onFailure(int error, String message) {
                // A failure does not call sendShareResult, so no JS event is posted and the share
                // dialog stays open.
                trackTypeResult(1, message, SHARE_FAI,mThirdShareInfo.getContentType());
                Q1LogUtils.d(Q1Tag.Q1_SHARE,"分享失败：errorCode："+error+",msg："+message);
            }
        });
    }

    /**
     * 微信分享至朋友圈
     */
    @Override
    public void doWxShareZone(Activity activity,ThirdShareInfo mThirdShareInfo) {
        if (!CacheFactory.obtainUseCase(WeChatOpenCommunityUseCase.class).isAppInstalled()){
            Q1LogUtils.d(Q1Tag.Q1_SHARE,"not installed wx app");
            return;
        }
        // Channel 2 marks WeChat Moments here and in both callback reports below.
        trackTypeMap(ReportConstants.THIRD_SHARE_BEGIN, 2,mThirdShareInfo.getContentType());
        CacheFactory.obtainUseCase(WeChatOpenCommunityUseCase.class).doShareZone(activity, mThirdShareInfo, new InnerCallback<String>() {
            @Override
            public void onSuccess(String key, String message) {
                trackTypeResult(2, message, SHARE_SUC,mThirdShareInfo.getContentType());
                sendShareResult();
            }

            @Override
            public void onFailure(int error, String message) {
                trackTypeResult(2, message, SHARE_FAI,mThirdShareInfo.getContentType());
                Q1LogUtils.d(Q1Tag.Q1_SHARE,"分享失败：errorCode："+error+",msg："+message);
            }
        });
    }

    /**
     * qq分享至朋友
     */
    @Override
    public void doQqShareFriends(Activity activity,ThirdShareInfo mThirdShareInfo) {
        if (!CacheFactory.obtainUseCase(QqShareUseCase.class).isAppInstalled()){
            Q1LogUtils.d(Q1Tag.Q1_SHARE,"not installed qq app");
            return;
        }
        // Channel 3 marks QQ friends; the installed check uses QqShareUseCase, the same class as
        // the share call.
        trackTypeMap(ReportConstants.THIRD_SHARE_BEGIN, 3,mThirdShareInfo.getContentType());
        CacheFactory.obtainUseCase(QqShareUseCase.class).doShareFriends(activity, mThirdShareInfo, new InnerCallback<String>() {
            @Override
            public void onSuccess(String key, String message) {
                trackTypeResult(3, message, SHARE_SUC,mThirdShareInfo.getContentType());
                sendShareResult();
            }

            @Override
            public void onFailure(int error, String message) {
                trackTypeResult(3, message, SHARE_FAI,mThirdShareInfo.getContentType());
                Q1LogUtils.d(Q1Tag.Q1_SHARE,"分享失败：errorCode："+error+",msg："+message);
            }
        });
    }

    /**
     * qq分享至空间
     */
    @Override
    public void doQqShareZone(Activity activity,ThirdShareInfo mThirdShareInfo) {
        if (!CacheFactory.obtainUseCase(QqShareUseCase.class).isAppInstalled()){
            Q1LogUtils.d(Q1Tag.Q1_SHARE,"not installed qq app");
            return;
        }
        // Channel 4 marks QQ Zone and is repeated in both callback reports below.
        trackTypeMap(ReportConstants.THIRD_SHARE_BEGIN, 4,mThirdShareInfo.getContentType());
        CacheFactory.obtainUseCase(QqShareUseCase.class).doShareZone(activity, mThirdShareInfo, new InnerCallback<String>() {
            @Override
            public void onSuccess(String key, String message) {
                trackTypeResult(4, message, SHARE_SUC,mThirdShareInfo.getContentType());
                sendShareResult();
            }

            @Override
            public void onFailure(int error, String message) {
                trackTypeResult(4, message, SHARE_FAI,mThirdShareInfo.getContentType());
                Q1LogUtils.d(Q1Tag.Q1_SHARE,"分享失败：errorCode："+error+",msg："+message);
            }
        });
    }

    private void sendShareResult() {
        // The value posted is always true, because only the success paths call this; the dialog is
        // released after the event is posted.
        LiveDataBus.get().with(CommonBusConstant.H5WebShare.sendJsEvent, Boolean.class).setValue(true);
        UIManager.getInstance().release(CommonUIWindow.ThirdShareDialog);
    }

    /**
     * These instance fields are written into the CODE field of the result report: 1 for success, 0
     * for failure.
     */
    private int SHARE_SUC = 1, SHARE_FAI = 0;

    @Override
    public Q1Tag getTag() {
        // Every report this presenter sends passes getTag(), so all of them carry the share
        // object's tag.
        return Q1Object.Q1ShareObject.getTag();
    }

    //-------------------------------------track-----------------------------------
//    TYPE	int	分享类型	1； // 1-微信好友；2-微信朋友圈；3-QQ好友；4-QQ空间
    private void trackTypeMap(String mEvent, int type,int contentType) {
        // The begin payload holds only the channel number and the content type; the event name
        // comes from the caller.
        HashMap<String, Object> reportMap = new HashMap<>();
        reportMap.put(ReportConstants.TYPE, type);
        reportMap.put(ReportConstants.THIRD_SHARE_CONTENT_TYPE, contentType);
        Q1Logger.report(mEvent, reportMap,getTag());
    }

    //    TYPE	int	第三方分享结果来源	1； // 1-微信好友；2-微信朋友圈；3-QQ好友；4-QQ空间
//    MESSAGE	String	信息
//    CODE	int	返回码	1-成功；0-失败
    private void trackTypeResult(int type, String message, int code,int contentType) {
        // The result payload adds the use case's message and the 1/0 code to the channel and
        // content type, and it is always sent as THIRD_SHARE_RESULT.
        HashMap<String, Object> reportMap = new HashMap<>();
        reportMap.put(ReportConstants.TYPE, type);
        reportMap.put(ReportConstants.MESSAGE, message);
        reportMap.put(ReportConstants.CODE, code);
        reportMap.put(ReportConstants.THIRD_SHARE_CONTENT_TYPE, contentType);
        Q1Logger.report(ReportConstants.THIRD_SHARE_RESULT, reportMap,getTag());
    }

    //-------------------------------- end track-----------------------------------
}
