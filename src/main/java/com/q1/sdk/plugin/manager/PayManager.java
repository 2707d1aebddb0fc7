/*
 * Keeps a list of registered payment plugins and routes each pay request to the first plugin whose
 * getPluginType matches the requested channel type, handing it the current top Activity. Plugins
 * have to be added through registerPlugin before pay is called. If the list is empty or no type
 * matches, a new DefaultPay is built and a configuration toast is shown, so the payment only
 * produces that toast.
 */
package com.q1.sdk.plugin.manager;

import android.util.Log;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.plugin.impl.DefaultPay;
import com.q1.sdk.plugin.interf.IPay;
import com.q1.sdk.plugin.utils.SDKLogUtils;
import com.q1.sdk.plugin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PayManager {

    // 双重检查锁定实现单例模式
    private static PayManager sInstance;

    public static PayManager getInstance() {
        if (sInstance == null) {
            synchronized (PayManager.class) {
                if (sInstance == null) {
                    sInstance = new PayManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * Order of registration matters: the lookup stops at the first plugin with a matching type, so
     * a later plugin with the same type is never used.
     */
    private List<IPay> payPlugin = new ArrayList<>();
    /**
     * Overwritten on every lookup; it only holds the result of the latest getPlugin call and
     * carries nothing between payments.
     */
    private IPay pPlugin;

    /**
     * 支付
     *
     * @param pluginType 渠道类型
     * @param payParams  支付参数
     */
    public void pay(int pluginType, PayParams payParams) {
        Log.d("Q1SDK_pay", "pluginType: " + pluginType);
        // The lookup calls getPluginType on each registered plugin in turn. For example, with
        // plugins of types 1 and 2 registered and pluginType 2 requested, the second plugin
        // receives the payment.
        getPlugin(pluginType).pay(Q1ContextWrapper.getTopActivity(), payParams);
    }

    /**
     * 获取渠道默认的支付插件实例
     *
     * @return
     */
    private IPay getPlugin() {
        // Type 1 is the default channel for payments. UserManager instead picks 1 or 2 depending
        // on whether Q1User is present.
        return getPlugin(PluginManager.Q1_PLUGIN_TYPE);
    }


    /**
     * 获取渠道支付插件实例
     *
     * @param pluginType 渠道类型
     * @return
     */
    private IPay getPlugin(int pluginType) {
        pPlugin = null;
        if (payPlugin != null && payPlugin.size() > 0) {
            for (int index = 0; index < payPlugin.size(); index++) {
                if (payPlugin.get(index).getPluginType() == pluginType) {
                    pPlugin = payPlugin.get(index);
                    break;
                }
            }
            // Plugins exist but none matches, for example pluginType 2 when only type 1 was
            // registered; a fresh DefaultPay is returned each time.
            if (pPlugin == null) {
                pPlugin = new DefaultPay();
                ToastUtils.show("请确认是否配置正确,检查插件的初始化注册是否正常");
            }
        } else {
            pPlugin = new DefaultPay();
            ToastUtils.show("请确认是否配置正确 q1_plugin_config.xml 文件");
        }
        return pPlugin;
    }

    /**
     * 注册支付插件，供 getPlugin() 调用
     *
     * @param iPay 由渠道实现 {@link IPay}
     */
    public void registerPlugin(IPay iPay) {
        // Null plugins are logged and dropped, so the lookup loop never calls getPluginType on
        // null.
        if (iPay == null) {
            SDKLogUtils.e("registerPlugin pay fail, iPay is null.");
            return;
        }
        SDKLogUtils.i("[PluginManager] registerPlugin() iUser =" + iPay.getClass());
        payPlugin.add(iPay);
    }

}
