/*
 * Provides a TextView that swallows long presses and builds tip text from a string and a type. In
 * setTipsText, TYPE_WELCOME wraps the given name between welcome start and end strings and colors
 * the name unless it equals the default player string. Any other type appends the text unchanged.
 * The result is appended to the current text, so repeated calls add to it instead of replacing it.
 * The static clearHighlightColor helper can be applied to any widget.
 */
package com.q1.sdk.user.ui.weight;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;

public class TipsTextView extends TextView {

    /**
     * The only type value with special formatting. Every other int falls into the plain branch of
     * setTipsText.
     */
    public static final int TYPE_WELCOME = 1;

    public static ChangeQuickRedirect changeQuickRedirect;

    public TipsTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public TipsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TipsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 2165, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returning true marks the long click as consumed, so the view's default long-press
        // handling does not continue past this listener.
        setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View view) {
                // 屏蔽长按
                return true;
            }
        });
    }

    /**
     * 去除点击高亮
     */
    public static void clearHighlightColor(View widget) {
        if (PatchProxy.proxy(new Object[]{widget}, null, changeQuickRedirect, true, 2167, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Widgets that are not TextViews are ignored. The transparent color is resolved from the
        // activity held in ContextRepository, so the tap highlight drawn behind selected or
        // pressed text is invisible.
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(
                    ContextCompat.getColor(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), R.color.transparent));
        }
    }

    public void setTipsText(final Context context, final String text, int type) {
        if (PatchProxy.proxy(new Object[]{context, text, new Integer(type)}, this, changeQuickRedirect, false, 2166, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // The placeholder player name. A text equal to it is shown without the highlight color.
        String defaultText = ResUtils.getString(R.string.q1_player);
        if (type == TYPE_WELCOME) {
            String start = ResUtils.getString(R.string.q1_welcome_start);
            String end = ResUtils.getString(R.string.q1_welcome_end);
            SpannableStringBuilder userSpanableBuilder = new SpannableStringBuilder();
            userSpanableBuilder.append(text);
            if (!defaultText.equals(text)) {
                // The span covers exactly the name, from 0 to its length. It is exclusive at both
                // ends, so the start and end strings appended around it do not take the color.
                // Example: text "abc" gives start + colored "abc" + end.
                userSpanableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, com.q1.sdk.R.color.color_privacy_tip)), 0, userSpanableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableBuilder.append(start).append(userSpanableBuilder).append(end);
            // The movement method is set only on the welcome path.
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Non-welcome types get neither the prefix/suffix nor the color.
            spannableBuilder.append(text);
        }
        // append() keeps the existing content, so a second call adds after the first message.
        // Callers wanting a fresh message must clear the text first.
        append(spannableBuilder);
    }

}
