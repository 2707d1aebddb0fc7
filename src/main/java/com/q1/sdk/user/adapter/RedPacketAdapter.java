/*
 * Renders red-packet task entries as rows with a title, a reward text, an icon and a status
 * button, and forwards button taps to a listener. bindRedViewHolder fills the texts and sets the
 * button listener. It then maps the entry's status code to one updateButton call, which sets the
 * label, colours, background, icon and clickability. pageType only affects the label of a
 * claimable entry. Colours come from the Activity held by ContextRepository through CacheFactory.
 * Proxied methods return early when PatchProxy reports isSupported.
 */
package com.q1.sdk.user.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.common.image.ImageLoaderManager;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.RedPacketTaskDetailEntity;

import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "RedPacketAdapter";
    private OnRedPacketItemClickListener listener;
    /**
     * Held by reference; a null list makes getItemCount return 0.
     */
    private List<RedPacketTaskDetailEntity> items;
    /**
     * Read only for status 1 entries of type 0, where pageType 1 swaps the receive label for the
     * withdrawal label.
     */
    private int pageType;

    public RedPacketAdapter(List<RedPacketTaskDetailEntity> items, int pageType) {
        this.items = items;
        this.pageType = pageType;
    }

    /**
     * 更新按钮UI.
     *
     * @param viewHolder     列表项
     * @param receiveTextStr 状态描述
     * @param textColorId    状态描述颜色
     * @param backgroundId   按钮背景图
     * @param iconUrl        图标地址
     * @param isClickable    可否点击
     */
    private void updateButton(RedViewHolder viewHolder, String receiveTextStr, int textColorId, int backgroundId, String iconUrl, boolean isClickable) {
        // If the proxy handles the call, none of the button state below is applied.
        if (PatchProxy.proxy(new Object[]{viewHolder, receiveTextStr, new Integer(textColorId), new Integer(backgroundId), iconUrl, new Byte(isClickable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 93, new Class[]{RedViewHolder.class, String.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        viewHolder.receiveText.setText(receiveTextStr);
        // The Activity is fetched again on each call, and the text colour is resolved against it
        // instead of against the row's context.
        Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
        viewHolder.receiveText.setTextColor(ContextCompat.getColor(activity, textColorId));

        // backgroundId can be a drawable or a colour resource, and setBackgroundResource accepts
        // either. Statuses 2 and 3 pass R.color.white.
        viewHolder.receiveText.setBackgroundResource(backgroundId);

        // A null or empty URL falls back to the bundled red_icon. Otherwise ImageLoaderManager
        // loads the URL into iconView.
        if (!TextUtils.isEmpty(iconUrl)) {
            //显示图片
            ImageLoaderManager.getInstance().displayImageForView(viewHolder.iconView, iconUrl);
        } else {
            viewHolder.iconView.setImageResource(R.mipmap.red_icon);
        }

        // Applied last so it overrides the clickable flag that setOnClickListener turned on during
        // binding.
        viewHolder.receiveText.setClickable(isClickable);
    }

    /**
     * 创建RedViewHolder.
     */
    public RedViewHolder createRedViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, patchRedirect, false, 91, new Class[]{ViewGroup.class, Integer.TYPE}, RedViewHolder.class);
        if (result.isSupported) {
            return (RedViewHolder) result.result;
        }
        // This Activity is used only to log the current orientation; inflation uses the parent's
        // context.
        Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();

        Q1LogUtils.i(Q1Tag.Q1_RED_PACKET,"onCreateViewHolder:"+activity.getResources().getConfiguration().orientation);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.q1_user_item_redpacket, viewGroup, false);
        return new RedViewHolder(view);
    }

    /**
     * 绑定RedViewHolder.
     */
    public void bindRedViewHolder(RedViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, patchRedirect, false, 92, new Class[]{RedViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Throws if position is out of range; RecyclerView only passes positions under
        // getItemCount.
        final RedPacketTaskDetailEntity data = items.get(position);
        viewHolder.titleText.setText(data.getDesc());

        //显示值
        if (data.getType() == 0 && data.getAmount() > 0) {
            double amount = data.getAmount() / 100.0;
            viewHolder.moneyText.setText("+" + String.format("%.2f",amount)+ResUtils.getString(R.string.q1_element));
        } else {
            viewHolder.moneyText.setText(data.getName());
        }

        // The listener sits on the status button only, not the whole row, and is replaced on every
        // bind with this bind's position and data.
        viewHolder.receiveText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 97, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(position, data);
                }
            }
        });

        //当前状态
        int currentStatus = data.getStatus();
        int redType = data.getType();

        //进行中
        if (currentStatus == 0) {
            // The listener above is set before the status is applied. Setting an OnClickListener
            // makes a view clickable, so updateButton must run afterwards for setClickable(false)
            // to take effect.
            updateButton(viewHolder, ResUtils.getString(R.string.q1_underway), R.color.color_55, R.drawable.drawable_incomplete_bg, data.getImage(), false);
        }

        if (currentStatus == 2) {
            // Uses the same non-clickable style as expired entries except for the label and text
            // colour.
            updateButton(viewHolder, ResUtils.getString(R.string.q1_draw), R.color.color_f47, R.color.white, data.getImage(), false);
        }

        //可领取
        if (currentStatus == 1) {
            //是否是可兑现红包
            String text = ResUtils.getString(R.string.q1_receive);

            // Example: pageType 1 with type 0 gets the withdrawal label, while pageType 0, or any
            // type other than 0, keeps the receive label.
            if (pageType == 1 && redType == 0) {
                text = ResUtils.getString(R.string.q1_withdrawal_cash);
            }
            // Status 1 is the only case that leaves the button clickable.
            updateButton(viewHolder, text, R.color.white, R.drawable.drawable_receive_bg, data.getImage(), true);
        }

        //已失效
        if (currentStatus == 3) {
            updateButton(viewHolder, ResUtils.getString(R.string.q1_expiration), R.color.color_55, R.color.white, data.getImage(), false);
        }

    }




    /**
     * Swaps the list reference and redraws all rows; the caller's list is used directly.
     */
    public void setItems(List<RedPacketTaskDetailEntity> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, patchRedirect, false, 90, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 94, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as 0 rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, patchRedirect, false, 95, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because onCreateViewHolder only builds RedViewHolder unless the proxy
        // supplies a holder.
        bindRedViewHolder((RedViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, 96, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The view type is passed through; all rows share one layout.
        return createRedViewHolder(viewGroup, i);
    }

    public void setOnRecyclerViewListener(OnRedPacketItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRedPacketItemClickListener {
        void onItemClick(int position, RedPacketTaskDetailEntity data);
    }

    static class RedViewHolder extends RecyclerView.ViewHolder {
        public int cachedPosition;
        public TextView receiveText;
        public TextView moneyText;
        public TextView titleText;
        public ImageView iconView;


        public RedViewHolder(View view) {
            super(view);
            // Ids are resolved from q1_user_item_redpacket; an id missing from it leaves the field
            // null.
            titleText = view.findViewById(R.id.tv_item_name);
            moneyText = view.findViewById(R.id.tv_item_money);
            receiveText = view.findViewById(R.id.tv_item_receive);
            iconView = view.findViewById(R.id.iv_icon);
        }
    }
}
