/*
 * Button whose constructors style it by resource name through applyStyle; subclasses call
 * applyStyle again after super to lay their own look over this one.
 */
package com.q1.sdk.common.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.q1.sdk.common.utils.ResUtils;

/**
 * The SDK's main (filled) button: the mipmap bc_login_btnbg_common when the game ships one, else
 * the drawable drawable_blue_btn; white centred text.
 */
public class BcButtonView extends Button {

    public BcButtonView(Context context) {
        super(context);
        applyStyle("bc_login_btnbg_common", "drawable_blue_btn", 0xFFFFFFFF);
    }

    public BcButtonView(Context context, AttributeSet attrs) {
        // With attributes, super first applies the layout's own background, and applyStyle
        // replaces it only when one of the named resources is found.
        super(context, attrs);
        applyStyle("bc_login_btnbg_common", "drawable_blue_btn", 0xFFFFFFFF);
    }

    /** A resource id of 0 means the name was not found; the mipmap wins over the drawable. */
    protected void applyStyle(String mipmapName, String drawableName, int textColor) {
        int mipmap = ResUtils.getMipmap(mipmapName);
        int drawable = ResUtils.getDrawable(drawableName);
        if (mipmap != 0) {
            setBackgroundResource(mipmap);
        } else if (drawable != 0) {
            setBackgroundResource(drawable);
        }
        setTextColor(textColor);
        setGravity(Gravity.CENTER);
        // Turns off all-caps so the text shows exactly as written.
        setAllCaps(false);
    }
}
