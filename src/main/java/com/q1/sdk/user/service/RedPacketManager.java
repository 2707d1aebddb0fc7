/*
 * Singleton that asks UserApi for the red-packet icons of the current game server. A non-null
 * answer marks red packets open in RedRepository, stores the three icons and opens the center
 * dialog unless showing is set. A null answer or a failure marks them closed. Only callers change
 * showing, through setShowing.
 */
package com.q1.sdk.user.service;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.report.data.GameDataManager;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.entity.RedPacketIconEntity;
import com.q1.sdk.user.repository.RedRepository;
import com.q1.sdk.user.request.UserApi;
import com.q1.sdk.user.ui.RedPacketCenterDialog;

/**
 * Red-packet entry: asks the server whether a red-packet activity runs for the game's server and
 * shows the red-packet menu (RedPacketCenterDialog) once at a time.
 */
public class RedPacketManager {
    private static final RedPacketManager instance = new RedPacketManager();
    /**
     * Read here but never written by this class; only setShowing changes it.
     */
    private boolean showing;

    public static RedPacketManager getInstance() {
        return instance;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void showRedPacket() {
        UserApi.getInstance().isRedPacketExist(GameDataManager.getInstance().getServerId(), new InnerCallback<RedPacketIconEntity>() {
            @Override
            public void onSuccess(RedPacketIconEntity icons, String msg) {
                RedRepository redRepository = CacheFactory.obtainRepository(RedRepository.class);
                // The open flag is written before the null check, so a null answer also clears an
                // earlier open state.
                redRepository.setOpenRed(icons != null);
                if (icons == null) {
                    return;
                }
                redRepository.setIconBanner(icons.getIconBanner());
                redRepository.setIconCollapse(icons.getIconCollapse());
                redRepository.setIconExpand(icons.getIconExpand());
                if (!showing) {
                    // showing is read when the answer arrives, not when the request was made.
                    new RedPacketCenterDialog(null).show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                CacheFactory.obtainRepository(RedRepository.class).setOpenRed(false);
                Q1LogUtils.w(Q1Tag.Q1_RED_PACKET, "no red packet: " + code + " " + msg);
            }
        });
    }
}
