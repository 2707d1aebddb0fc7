/*
 * Singleton that owns the age-rating badge and the anti-fraud notice. The ageWanted flag records
 * whether the game asked for the badge. PopViewStateHelper decides whether the badge may be on
 * screen now: while the keyboard or user-center state is active the badge stays detached, and when
 * the last state ends it is attached again if it is still wanted. The badge is a TextView added to
 * the current activity's content frame. The anti-fraud notice is just a tip.
 */
package com.q1.sdk.pop;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.pop.state.PopViewStateHelper;
import com.q1.sdk.user.R;
import com.q1.sdk.user.ui.weight.keyboard.CustomKeyboard;

/**
 * The SDK's views over the game: the age-rating badge and the anti-fraud notice. The badge is
 * held back while the custom keyboard or the user center covers the game (see the pop states)
 * and comes back when they close. Tapping the badge hides it.
 */
public class GamePopWindowHelper {
    private static final GamePopWindowHelper INSTANCE = new GamePopWindowHelper();
    /**
     * Tracks the keyboard and user-center states and calls attachAgeView or detachAgeView for this
     * helper.
     */
    private final PopViewStateHelper stateHelper = new PopViewStateHelper();
    private TextView ageView;
    /**
     * Remembers the request across state changes, so the badge can return after a covering state
     * ends.
     */
    private boolean ageWanted;

    public static GamePopWindowHelper getInstance() {
        return INSTANCE;
    }

    public PopViewStateHelper getStateHelper() {
        return stateHelper;
    }

    public boolean isAgeWanted() {
        return ageWanted;
    }

    /**
     * The flag is set first; the state helper then attaches the badge right away only when no
     * state is active.
     */
    public void showAge() {
        ageWanted = true;
        stateHelper.showPopView();
    }

    /**
     * The flag is cleared before detaching, so a state that ends later will not attach the badge
     * again.
     */
    public void hideAge() {
        ageWanted = false;
        detachAgeView();
    }

    public void showAntiSpoofing() {
        Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
        Q1ToastUtils.showTips(activity, ResUtils.getString(R.string.q1_anti_spoofing));
    }

    public void attachAgeView() {
        // A non-null ageView means the badge is already built, so repeated calls add no second
        // badge.
        if (ageView != null) {
            return;
        }
        Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
        ageView = new TextView(activity);
        ageView.setText(R.string.q1_age_rating);
        ageView.setTextColor(Color.WHITE);
        ageView.setBackgroundColor(0xCC2F7CF6);
        ageView.setPadding(16, 8, 16, 8);
        ageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAge();
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ageView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void detachAgeView() {
        if (ageView != null && ageView.getParent() != null) {
            ((ViewGroup) ageView.getParent()).removeView(ageView);
        }
        // Cleared even when the view had no parent, so the next attach builds a fresh view for
        // whatever activity is current then.
        ageView = null;
    }

    /**
     * A new listener is returned on each call; it reports keyboard shown or hidden to the shared
     * state helper.
     */
    public CustomKeyboard.KeyboardChangeListener getAuthKeyboardChangeListener() {
        return new CustomKeyboard.KeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean shown) {
                if (shown) {
                    stateHelper.showKeyboard();
                } else {
                    stateHelper.hideKeyboard();
                }
            }
        };
    }
}
