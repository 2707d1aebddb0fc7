/*
 * Share dialog built on BaseMvpDialog, with ThirdShareP as its presenter. initView binds the four
 * labels, the four tips and the four clickable rows. initData then subscribes to the bus event
 * that carries install state, and only afterwards asks the presenter to compute it from the share
 * info, so the views exist before an update arrives. A click sends the share info and the top
 * activity to the presenter method for that row.
 */
package com.q1.sdk.common.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.R;
import com.q1.sdk.common.constants.CommonBusConstant;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.entity.OtherShareInitBean;
import com.q1.sdk.common.persenter.ThirdShareP;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.entity.ThirdShareInfo;

/**
 * Share sheet: WeChat friends / moments, QQ friends / zone. A target whose app is missing shows a
 * "not installed" tip and greyed text (state published by ThirdShareP.getConfigData).
 */
public class ThirdShareDialog extends BaseMvpDialog<ThirdShareP> implements View.OnClickListener {

    /**
     * The same share info goes to getConfigData and to every share call.
     */
    private final ThirdShareInfo shareInfo;
    private TextView qqFriendsText, qqZoneText, wxFriendsText, wxZoneText;
    private View qqFriendsTip, qqZoneTip, wxFriendsTip, wxZoneTip;

    public ThirdShareDialog(ThirdShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public Q1Tag getTag() {
        return Q1Tag.Q1_SHARE;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_common_dialog_third_share;
    }

    @Override
    public ThirdShareP initInject() {
        return new ThirdShareP();
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_common_share);
        wxFriendsText = findViewById(R.id.q1_common_tv_wx_friends);
        wxZoneText = findViewById(R.id.q1_common_tv_wx_zone);
        qqFriendsText = findViewById(R.id.q1_common_tv_qq_friends);
        qqZoneText = findViewById(R.id.q1_common_tv_qq_zone);
        wxFriendsTip = findViewById(R.id.q1_common_tip_wx_friends);
        wxZoneTip = findViewById(R.id.q1_common_tip_wx_zone);
        qqFriendsTip = findViewById(R.id.q1_common_tip_qq_friends);
        qqZoneTip = findViewById(R.id.q1_common_tip_qq_zone);
        findViewById(R.id.q1_common_ly_wx_friends).setOnClickListener(this);
        findViewById(R.id.q1_common_ly_wx_zone).setOnClickListener(this);
        findViewById(R.id.q1_common_ly_qq_friends).setOnClickListener(this);
        findViewById(R.id.q1_common_ly_qq_zone).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Observed with the dialog as owner, so updates are tied to the dialog's lifecycle.
        LiveDataBus.get().with(CommonBusConstant.ThirdShare.initConfigView, OtherShareInitBean.class).observe(this, new Observer<OtherShareInitBean>() {
            @Override
            public void onChanged(OtherShareInitBean bean) {
                // Visibilities are View constants applied as given; both QQ rows share one text
                // colour and both WeChat rows share another.
                qqFriendsTip.setVisibility(bean.getQqFriendsTipVisibility());
                qqZoneTip.setVisibility(bean.getQqZoneTipVisibility());
                wxFriendsTip.setVisibility(bean.getWxFriendsTipVisibility());
                wxZoneTip.setVisibility(bean.getWxZoneTipVisibility());
                qqFriendsText.setTextColor(bean.getQqTextColor());
                qqZoneText.setTextColor(bean.getQqTextColor());
                wxFriendsText.setTextColor(bean.getWxTextColor());
                wxZoneText.setTextColor(bean.getWxTextColor());
            }
        });
        // Called after the observer is in place, so the state it publishes reaches the rows.
        mPresenter.getConfigData(shareInfo);
    }

    @Override
    public void onClick(View v) {
        // Takes the activity in front at click time, fetched on each click rather than held by the
        // dialog.
        Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
        int id = v.getId();
        // An if/else chain on ids works whether or not R ids are compile-time constants; clicks on
        // other views do nothing.
        if (id == R.id.q1_common_ly_wx_friends) {
            mPresenter.doWxShareFriends(activity, shareInfo);
        } else if (id == R.id.q1_common_ly_wx_zone) {
            mPresenter.doWxShareZone(activity, shareInfo);
        } else if (id == R.id.q1_common_ly_qq_friends) {
            mPresenter.doQqShareFriends(activity, shareInfo);
        } else if (id == R.id.q1_common_ly_qq_zone) {
            mPresenter.doQqShareZone(activity, shareInfo);
        }
    }
}
