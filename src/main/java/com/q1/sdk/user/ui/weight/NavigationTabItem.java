/*
 * Wraps one inflated navigation tab, keeping its tab container, background, icon and title views
 * so a caller can give the tab an id, text, selected state, background, icon and click handler.
 * The constructor must run first, since every other method uses the views it looks up. Clicks and
 * the background resource both go to the background view, not to the tab container that getTab()
 * returns. The icon image is fetched by URL through the shared image loader, while its background
 * is a local resource.
 */
package com.q1.sdk.user.ui.weight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.q1.common.image.ImageLoaderManager;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.sdk.user.R;

public class NavigationTabItem {

    private LinearLayout tabLayout;
    private LinearLayout bgLayout;
    private ImageView iconView;
    private TextView titleView;

    public static ChangeQuickRedirect changeQuickRedirect;

    public NavigationTabItem(ViewGroup parent) {
        // Inflated with the parent only for layout parameters (attachToRoot is false), so nothing
        // is added to the parent here and the caller must place the tab view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.q1_user_item_navigation_image_text, parent, false);
        tabLayout = view.findViewById(R.id.ly_tab);
        iconView = view.findViewById(R.id.iv_icon);
        titleView = view.findViewById(R.id.tv_title);
        bgLayout = view.findViewById(R.id.ll_bg);
    }

    public View getTab() {
        return tabLayout;
    }

    public void setTabId(int id) {
        // When a patch registered on changeQuickRedirect reports the call as supported, the method
        // returns at once and the line below never runs; the same check opens every other guarded
        // method.
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 2066, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The id goes on the tab container, so a later findViewById with this id returns the view
        // that getTab() hands out.
        tabLayout.setId(id);
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 2065, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(title);
    }

    public void setTabSelected(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2068, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // On a ViewGroup, setSelected also passes the state down to its children, so state-list
        // drawables or colors on the icon and title can follow the selection.
        tabLayout.setSelected(isSelected);
    }

    public View getBackgroundView() {
        return bgLayout;
    }

    public void setBackgroundRes(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 2067, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bgLayout.setBackgroundResource(resId);
    }

    public void loadIcon(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2071, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loading goes through the ImageLoaderManager singleton.
        ImageLoaderManager.getInstance().displayImageForView(iconView, url);
    }

    public void setIconBackgroundRes(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 2070, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the drawable behind the icon, which stays separate from the image that loadIcon
        // puts into the same view.
        iconView.setBackgroundResource(resId);
    }

    public void onChangeListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2069, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is attached to the background view, which is the same view that
        // getBackgroundView() returns and setBackgroundRes() styles.
        bgLayout.setOnClickListener(listener);
    }

}
