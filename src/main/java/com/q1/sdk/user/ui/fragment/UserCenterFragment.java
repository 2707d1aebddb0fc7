/*
 * Fetches the menu from UserApi once on init, passing whether a user key exists. It builds one
 * NavigationTabItem per menu entry, and selecting a tab marks it and loads that entry's sub items
 * into the single adapter. The adapter receives this fragment, and onItemClick and openUrl are the
 * public entry points for items. init and onDestroyView tell GamePopWindowHelper's state helper
 * that the user center is shown and then hidden.
 */
package com.q1.sdk.user.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.report.data.GameDataManager;
import com.q1.sdk.common.ui.base.BaseFragment;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.pop.GamePopWindowHelper;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.adapter.UserCommunityRecyclerAdapter;
import com.q1.sdk.user.entity.UserCenterMenuEntity;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.request.UserApi;
import com.q1.sdk.user.ui.weight.NavigationTabItem;

import java.util.List;

/**
 * User center: the server's menu, one tab per menu entry, the entry's sub items below. Items with
 * a link open it; the item ids "vip" and "setting" open VIP service (with the no-role notice while
 * the game has no role) and the settings window.
 */
public class UserCenterFragment extends BaseFragment {
    public static final String TAG = "user_center";
    /**
     * These ids are only compared when an item has no url.
     */
    private static final String ITEM_VIP = "vip";
    private static final String ITEM_SETTING = "setting";

    private LinearLayout tabLayout;
    private TextView tipView;
    private UserCommunityRecyclerAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_fragment_user_center;
    }

    @Override
    public void init(Bundle bundle) {
        setTitle(ResUtils.getString(R.string.q1_user_center));
        shouldShowBack(false);
        shouldShowClose(true);
        // Paired with hideUserCenter in onDestroyView, so the state helper sees the user center as
        // open exactly while this view exists.
        GamePopWindowHelper.getInstance().getStateHelper().showUserCenter();
        tabLayout = findViewById(R.id.ly_tab);
        tipView = findViewById(R.id.tv_tip);
        RecyclerView listView = findViewById(R.id.recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One adapter serves every tab. selectTab swaps its items instead of building a new list.
        adapter = new UserCommunityRecyclerAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        // The reply arrives later through the callback. Until then the tab row and the list stay
        // empty.
        UserApi.getInstance().getUserCenterMenu(new InnerCallback<UserCenterMenuEntity>() {
            @Override
            public void onSuccess(UserCenterMenuEntity data, String msg) {
                showMenu(data.getMenuEntry());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure no tabs are built; only the server message is shown.
                tipView.setText(msg);
            }
        }, CacheFactory.obtainRepository(LoginRepository.class).hasUserKey());
    }

    /**
     * Rebuilds the tab row from scratch, so a second call does not duplicate tabs. Null or empty
     * entries leave the row empty and the list as it was. For three entries it creates tabs 0 to
     * 2, each holding its own index, and then selects tab 0.
     */
    private void showMenu(final List<UserCenterMenuEntity.MenuEntryBean> entries) {
        tabLayout.removeAllViews();
        if (entries == null || entries.isEmpty()) {
            return;
        }
        final NavigationTabItem[] tabs = new NavigationTabItem[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            // The anonymous listener needs a final copy of i, so each tab's click selects its own
            // position.
            final int index = i;
            tabs[i] = new NavigationTabItem(tabLayout);
            tabs[i].setTitle(entries.get(i).getTitle());
            tabs[i].loadIcon(entries.get(i).getIcon());
            tabs[i].onChangeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tabs, entries, index);
                }
            });
            tabLayout.addView(tabs[i].getTab());
        }
        // Index 0 exists here because empty lists returned above, so the first entry is shown on
        // load.
        selectTab(tabs, entries, 0);
    }

    /**
     * Marks only the tab at index as selected and shows its sub items. With index 1 of three tabs,
     * tabs 0 and 2 are cleared and entry 1's sub items fill the list.
     */
    private void selectTab(NavigationTabItem[] tabs, List<UserCenterMenuEntity.MenuEntryBean> entries, int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTabSelected(i == index);
        }
        adapter.refreshItems(entries.get(index).getSubItems());
    }

    public void openUrl(String url) {
        UIManager.getInstance().show(UserWindows.userCenterWebView, url);
    }

    /**
     * A url takes precedence over the item id, so an item with a url and id "vip" opens the page
     * instead of VIP service. An item with no url and an unknown id does nothing.
     */
    public void onItemClick(UserCenterMenuEntity.MenuEntryBean.SubItemsBean item) {
        if (!TextUtils.isEmpty(item.getUrl())) {
            openUrl(item.getUrl());
        } else if (ITEM_VIP.equals(item.getItemId())) {
            // The VIP page is pushed first, and the no-role window then opens over it whenever
            // GameDataManager's role id is null or empty.
            FragmentController.getInstance().show(new VipCustomerServiceFragment(), VipCustomerServiceFragment.TAG);
            if (TextUtils.isEmpty(GameDataManager.getInstance().getRoleId())) {
                UIManager.getInstance().show(UserWindows.noRole);
            }
        } else if (ITEM_SETTING.equals(item.getItemId())) {
            UIManager.getInstance().show(UserWindows.userCenterSetting);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GamePopWindowHelper.getInstance().getStateHelper().hideUserCenter();
    }
}
