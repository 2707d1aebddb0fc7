/*
 * Uses one shared instance that looks up the FragmentManager of ContextRepository's current
 * activity on every call, so pages always go to the activity held at that moment. show pushes a
 * page, goBack pops one, and closeAll pops them all.
 */
package com.q1.sdk.user.ui.fragment;

import android.app.Activity;
import android.app.FragmentManager;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BaseFragment;

/**
 * Shows the user-center pages over the game's activity, one on top of the other, and steps back
 * through them.
 */
public class FragmentController {
    private static final FragmentController INSTANCE = new FragmentController();

    public static FragmentController getInstance() {
        return INSTANCE;
    }

    private FragmentManager manager() {
        Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
        return activity.getFragmentManager();
    }

    public void show(BaseFragment fragment, String tag) {
        // Each page is added over android.R.id.content and recorded on the back stack under its
        // tag. commitAllowingStateLoss lets the commit go through even after the activity has
        // saved its state.
        manager().beginTransaction().add(android.R.id.content, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    public void goBack() {
        manager().popBackStack();
    }

    public void closeAll() {
        // A null name together with POP_BACK_STACK_INCLUSIVE pops every entry, which empties the
        // stack.
        manager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
