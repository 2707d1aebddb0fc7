/*
 * Button that, when inflated from XML, looks up a white background by name and applies it,
 * preferring a mipmap image and falling back to a drawable.
 */
package com.q1.sdk.user.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.q1.sdk.common.utils.ResUtils;

/**
 * 用户模块白色登录按钮
 */
public class BcWhiteButtonView extends Button {

    /**
     * Built without attributes, the button keeps its default background because applyBackground is
     * not called here.
     */
    public BcWhiteButtonView(Context context) {
        super(context);
    }

    public BcWhiteButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }

    private void applyBackground() {
        int layoutBcImg = ResUtils.getMipmap("bc_login_btnbg_white_common");

        int layoutBtnBg = ResUtils.getDrawable("drawable_white_btn");

        // A lookup result of 0 is treated as absent; if both results are 0, the background is left
        // unchanged.
        if (layoutBcImg != 0) {
            setBackgroundByRes(layoutBcImg);
        } else if (layoutBtnBg != 0) {
            setBackgroundByRes(layoutBtnBg);
        }

    }

    public void setBackgroundByRes(int resId) {
        setBackgroundResource(resId);
    }
}
