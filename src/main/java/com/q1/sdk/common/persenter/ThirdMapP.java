/*
 * Builds a navigation deep link for one of three map apps from a MapInfo's destination address and
 * coordinates, reports which map type was picked, and opens the link with an ACTION_VIEW intent
 * from the caller's activity. goIntent does the work. It returns early on null info or an
 * unmatched type, and the report in trackResult is sent only once a non-empty URL exists.
 */
package com.q1.sdk.common.persenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.user.entity.MapInfo;
import com.q1.sdk.common.interf.ThirdMapC;
import com.q1.sdk.common.model.ThirdMapM;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.util.HashMap;

public class ThirdMapP extends BasePresenter implements ThirdMapC.P<MapInfo> {
    @Override
    public ThirdMapC.M initModel() {
        return new ThirdMapM();
    }

    @Override
    public void getConfigData(MapInfo data) {

    }

    @Override
    public void goIntent(Activity activity,MapInfo mMapInfo) {
        if (mMapInfo==null){
            Q1LogUtils.w(Q1Tag.Q1_OTHER,"mMapInfo is null");
            return;
        }
        Q1LogUtils.d(Q1Tag.Q1_OTHER,"goIntent mMapInfo:"+mMapInfo);
        String mUrl="";
        // Any type other than 1, 2 or 3 leaves mUrl empty, so the isEmpty check below returns
        // before any report or intent; for example, type 4 is only logged.
        switch (mMapInfo.getTypeMap()) {
            case 1:
                // 百度地图
                mUrl = "baidumap://map/direction?destination=name:" + Uri.encode(mMapInfo.getToAddress()) + "|latlng:" + mMapInfo.getToLatitude() + "," + mMapInfo.getToLongitude() + "&coord_type=gcj02&mode=driving&src=andr.baidu.openAPIdemo";
                break;
            case 2:
                // 高德地图
                mUrl = "amapuri://route/plan/?&did=&dlat=" + mMapInfo.getToLatitude() + "&dlon=" + mMapInfo.getToLongitude() + "&dname=" + Uri.encode(mMapInfo.getToAddress()) + "&dev=0&t=0";
                break;
            case 3:
                // 腾讯地图
                mUrl = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=" + Uri.encode(mMapInfo.getToAddress()) + "&tocoord=" + mMapInfo.getToLatitude() + "," + mMapInfo.getToLongitude();
                break;
        }

        Q1LogUtils.d(Q1Tag.Q1_OTHER,"goIntent mUrl:"+mUrl);
        if (TextUtils.isEmpty(mUrl)){
            Q1LogUtils.w(Q1Tag.Q1_OTHER,"go to map url is null:"+mUrl);
            return;
        }
        // The selection is reported before startActivity, so it is recorded even if no installed
        // app handles the scheme; that case is only logged.
        trackResult(mMapInfo.getTypeMap());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
        } catch (ActivityNotFoundException e) {
            Q1LogUtils.w(Q1Tag.Q1_OTHER, "no app for map url:" + mUrl);
        }
    }

    //-------------------------------------tack-----------------------------------
//    TYPE	int	地图类型	1； // 1-百度；2-高德；3-腾讯
    private void trackResult(int typeMap) {
        HashMap<String, Object> reportMap = new HashMap<>();
        reportMap.put(ReportConstants.TYPE, typeMap);
        // Sends the NAVI_SELECT_SHEET_MAP event with TYPE set to the same 1–3 map type used in the
        // switch, tagged with this presenter's getTag().
        Q1Logger.report(ReportConstants.NAVI_SELECT_SHEET_MAP, reportMap,getTag());
    }
    //-------------------------------- end tack-----------------------------------
}
