/*
 * Builds the community section of the user center as one RecyclerView. Its rows can be a header,
 * an image, a big image, a grid, a single-column list or an embedded web page. refreshItems keeps
 * only entries whose show condition holds for the current activity and whose login requirement is
 * met, then redraws. getItemViewType maps each entry's itemType to a view type, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder hands each holder
 * either the entry itself or its nested sub-items, which toSubItems converts into typed beans.
 */
package com.q1.sdk.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.adapter.viewholder.BigImageViewHolder;
import com.q1.sdk.user.adapter.viewholder.ColumnRecyclerViewHolder;
import com.q1.sdk.user.adapter.viewholder.HeadViewHolder;
import com.q1.sdk.user.adapter.viewholder.ImageViewHolder;
import com.q1.sdk.user.adapter.viewholder.SingleListViewHolder;
import com.q1.sdk.user.adapter.viewholder.WebViewHolder;
import com.q1.sdk.user.entity.UserCenterMenuEntity;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.ui.fragment.UserCenterFragment;
import com.q1.sdk.user.util.SubItemFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社群运营管理UI模块的列表
 */
public class UserCommunityRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * 头部类型
     */
    private static final int TYPE_HEAD = 1;
    /**
     * 图片类型
     */
    private static final int TYPE_IMAGE = 2;
    /**
     * 大图片类型
     */
    private static final int TYPE_BIG_IMAGE = 3;
    /**
     * 网格类型
     */
    private static final int TYPE_COLUMN = 6;
    /**
     * 单列表显示类型
     */
    private static final int TYPE_SINGLE_LIST = 7;

    /**
     * webView类型，用于跳转链接
     */
    private static final int TYPE_WEB = 9;
    /**
     * 备用webView类型
     */
    private static final int TYPE_WEB_ALT = 10;

    /**
     * 头部类型
     */
    private static final int VIEW_TYPE_HEAD = 0;
    /**
     * 图片类型
     */
    private static final int VIEW_TYPE_IMAGE = 1;
    /**
     * 网格类型
     */
    private static final int VIEW_TYPE_COLUMN = 2;
    /**
     * 单列表显示类型
     */
    private static final int VIEW_TYPE_SINGLE_LIST = 3;

    /**
     * webView类型，用于跳转链接
     */
    private static final int VIEW_TYPE_WEB = 4;

    /**
     * 大图片类型
     */
    private static final int VIEW_TYPE_BIG_IMAGE = 5;

    /**
     * 展示的条目
     */
    private List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> items = new ArrayList<>();
    /**
     * Used for every inflation in onCreateViewHolder and handed to the header holder.
     */
    private Context context;
    /**
     * Given to the image, big image, grid and single-list holders.
     */
    private UserCenterFragment fragment;

    public UserCommunityRecyclerAdapter(Context context, UserCenterFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * The argument must be non-null. An entry that needs login, meaning isNeedLogin is not 0,
     * survives only when the login repository holds a user key.
     */
    public void refreshItems(List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> items) {
        // Clearing first makes each refresh replace the whole list.
        this.items.clear();
        //根据显示条件和登录状态过滤列表
        List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> listTemp = new ArrayList<>();
        for (UserCenterMenuEntity.MenuEntryBean.SubItemsBean subItemsBean : items) {
            Q1LogUtils.v(Q1Tag.Q1_USER_CENTER, "UserCommunityRecyclerAdapter" + subItemsBean.getTitle() + subItemsBean.getItemId());
            // The current activity is fetched again for each entry and passed both to
            // getShowCondition and to the condition check.
            Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();

            boolean containsCondition = SubItemFilter.matchesCondition(activity, subItemsBean.getShowCondition(activity));
            // Example: an entry whose condition matches and whose isNeedLogin is 1 is dropped
            // while no user is logged in, and kept once a user key exists.
            if (containsCondition && (subItemsBean.getIsNeedLogin() == 0 || CacheFactory.obtainRepository(LoginRepository.class).hasUserKey())) {
                listTemp.add(subItemsBean);
            }
        }
        // Survivors are added in one step, in their input order.
        this.items.addAll(listTemp);
        Q1LogUtils.d(Q1Tag.Q1_USER_CENTER, "UserCommunityRecyclerAdapter" + this.items.size());
        notifyDataSetChanged();
    }

    /**
     * 将List的SubItems子项转换为SubItemsBean
     */
    public List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> toSubItems(List<?> subItems) {
        // Stays null when the input is null or serializes to an empty string.
        List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> list = null;
        if (subItems != null) {
            // Serializing and reparsing turns loosely typed entries, such as maps, into
            // SubItemsBean objects through a generic TypeToken.
            String jsonString = GsonUtils.toJson(subItems);
            if (!TextUtils.isEmpty(jsonString)) {
                Gson gson = new Gson();
                list = gson.fromJson(jsonString, new TypeToken<List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean>>() {
                }.getType());
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public long getItemId(int position) {
        // The base implementation returns RecyclerView.NO_ID, so rows carry no ids of their own.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end skips the mapping and falls through to the default type.
        if (position < items.size()) {
            final int itemType = items.get(position).getItemType();
            // itemType values 1, 2, 3, 6 and 7 each get their own view type, while 9 and 10 both
            // render as a web row.
            if (itemType == TYPE_HEAD) {
                return VIEW_TYPE_HEAD;
            } else if (itemType == TYPE_IMAGE) {
                return VIEW_TYPE_IMAGE;
            } else if (itemType == TYPE_COLUMN) {
                return VIEW_TYPE_COLUMN;
            } else if (itemType == TYPE_SINGLE_LIST) {
                return VIEW_TYPE_SINGLE_LIST;
            } else if (itemType == TYPE_WEB || itemType == TYPE_WEB_ALT) {
                return VIEW_TYPE_WEB;
            } else if (itemType == TYPE_BIG_IMAGE) {
                return VIEW_TYPE_BIG_IMAGE;
            }
        }

        // The default RecyclerView view type is 0, the same value as VIEW_TYPE_HEAD. An
        // unrecognized itemType such as 4 is therefore laid out as a header row.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only the grid, single-list and big-image holders use the converted list. It is null when
        // getSubItems returns null.
        final List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> listData = toSubItems(items.get(position).getSubItems());
        // 绑定数据
        if (holder instanceof HeadViewHolder) {
            ((HeadViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof ImageViewHolder) {
            // The image and web holders take the entry or its URL directly, not the converted
            // sub-items.
            Q1LogUtils.d(Q1Tag.Q1_USER_CENTER, "ImageViewHoldermListData:" + items.get(position).getUrl());
            ((ImageViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof ColumnRecyclerViewHolder) {
            ((ColumnRecyclerViewHolder) holder).bind(listData, items.get(position).getTitle());
        } else if (holder instanceof SingleListViewHolder) {
            ((SingleListViewHolder) holder).bind(listData, items.get(position).getTitle());
        } else if (holder instanceof BigImageViewHolder) {
            ((BigImageViewHolder) holder).bind(listData, items.get(position).getIcon(), items.get(position).getUrl());
        } else if (holder instanceof WebViewHolder) {
            ((WebViewHolder) holder).bind(items.get(position).getUrl());
        }

    }

    /**
     * Inflates with the adapter's stored context rather than the parent's, and picks the holder
     * class by view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = null;
        Q1LogUtils.d(Q1Tag.Q1_USER_CENTER, "onCreateViewHolder viewType = " + viewType);
        if (viewType == VIEW_TYPE_HEAD) {
            view = LayoutInflater.from(context).inflate(R.layout.q1_user_item_submenu_head, viewGroup, false);
            // 创建一个ViewHolder
            return new HeadViewHolder(view, context);
        } else if (viewType == VIEW_TYPE_IMAGE) {
            view = LayoutInflater.from(context).inflate(R.layout.q1_user_item_submenu_image, viewGroup, false);
            // 创建一个ViewHolder
            return new ImageViewHolder(view, fragment);
        } else if (viewType == VIEW_TYPE_COLUMN) {
            // Grid and single-list rows share the q1_user_item_submenu_column layout and differ
            // only in the holder that fills it.
            view = LayoutInflater.from(context).inflate(R.layout.q1_user_item_submenu_column, viewGroup, false);
            // 创建一个ViewHolder
            return new ColumnRecyclerViewHolder(view, fragment);
        } else if (viewType == VIEW_TYPE_SINGLE_LIST) {
            view = LayoutInflater.from(context).inflate(R.layout.q1_user_item_submenu_column, viewGroup, false);
            // 创建一个ViewHolder
            return new SingleListViewHolder(view, fragment);
        } else if (viewType == VIEW_TYPE_WEB) {
            view = LayoutInflater.from(context).inflate(R.layout.q1_user_item_submenu_web, viewGroup, false);
            // 创建一个ViewHolder
            return new WebViewHolder(view);
        } else if (viewType == VIEW_TYPE_BIG_IMAGE) {
            view = LayoutInflater.from(context).inflate(R.layout.q1_user_item_submenu_big_image, viewGroup, false);
            // 创建一个ViewHolder
            return new BigImageViewHolder(view, fragment);
        }
        // Any view type other than the six handled above gets an image row.
        view = LayoutInflater.from(context).inflate(R.layout.q1_user_item_submenu_image, viewGroup, false);
        // 创建一个ViewHolder
        return new ImageViewHolder(view, fragment);
    }
}
