/*
 * Module tags that can be combined as bit flags. Each constant after Q1SDK_Android holds one
 * distinct bit, from 1<<0 to 1<<20, while Q1SDK_Android holds 0 and also serves as the logcat tag
 * name. getItem splits a combined value back into tags for logging.
 */
package com.q1.common.logsys.entity;

import android.util.Log;

import com.q1.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志所属模块的tag，按位组合
 */
public enum Q1Tag {
    Q1SDK_Android(0L),
    Q1_INIT(1L << 0),//初始化相关
    Q1_LOGIN(1L << 1),//Q1登录相关
    Q1_PAY(1L << 2),//支付相关
    Q1_USER_CENTER(1L << 3),//用户中心相关
    Q1_RED_PACKET(1L << 4),//红包相关
    Q1_HTTP(1L << 5),//网络请求相关
    Q1_REPORT(1L << 6),//报告相关
    Q1_JS_BRIDGE(1L << 7),//js触发相关
    Q1_AD(1L << 8),//广告相关
    Q1_PUSH(1L << 9),//推送相关
    Q1_SHARE(1L << 10),//分享相关
    Q1_LOCALE(1L << 11),//本地化相关
    Q1_APM(1L << 12),//应用层异常监控
    Q1_MENDER(1L << 13),//热修复相关
    Q1_DEVICE(1L << 14),//设备相关
    Q1_UTILS(1L << 15),//工具类
    Q1_CMP(1L << 16),//cmp移动增长相关
    Q1_UNITED(1L << 17),//合服相关
    Q1_OTHER(1L << 18),//其他相关
    Q1_CUSTOMER(1L << 19),//在线客服
    Q1_UI(1L << 20);//游戏内界面


    private long value;


    Q1Tag(long value) {
        this.value = value;
    }

    /**
     * Writes the matching tags to logcat instead of returning them; for example 5 is Q1_INIT (1)
     * OR Q1_PAY (4).
     */
    public static void getItem(long type) {
        List<Q1Tag> q1TagList = new ArrayList<>();
        for (Q1Tag tag : values()) {
            if (CommonUtils.hasFlag(type, tag.value)) {
                //type中包含该tag
                q1TagList.add(tag);
            }
        }

        String log = new StringBuilder()
                .append(type)
                .append(" 包含Q1Tag项为：")
                .append(q1TagList)
                .toString();

        Log.i(Q1SDK_Android.name(), log);
    }

    public long getValue() {
        return value;
    }
}
