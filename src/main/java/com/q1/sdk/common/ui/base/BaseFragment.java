/*
 * Fragment base for pages inside the common frame: onCreateView inflates the frame, puts the
 * subclass layout in its content area, wires back and close, and then hands the arguments to init.
 * findViewById and the title methods use the views set up there, so they only work after
 * onCreateView has run.
 */
package com.q1.sdk.common.ui.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.q1.sdk.R;

/**
 * Page fragment under the common title bar: the subclass gives its layout and fills it in
 * init(arguments). Back pops this page off the fragment back stack; close pops the whole stack.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;
    private TitleViewHelp titleViewHelp;

    public abstract int getLayoutResId();

    public abstract void init(Bundle bundle);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.q1_common_frame, container, false);
        // A clickable root consumes touches on its empty areas, so those touches do not reach the
        // views underneath it.
        rootView.setClickable(true);
        // The page layout is attached as a child of the content container, while the frame itself
        // is returned unattached for the fragment manager to add to container.
        inflater.inflate(getLayoutResId(), (ViewGroup) rootView.findViewById(R.id.q1_common_content), true);
        titleViewHelp = new TitleViewHelp(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops only the top back stack entry, which returns to the previous page.
                getFragmentManager().popBackStack();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, which closes the
                // whole flow.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        titleViewHelp.shouldShowBack(false);
        // getArguments is null when no arguments were set, so init must handle a null bundle.
        init(getArguments());
        return rootView;
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void setTitle(String title) {
        titleViewHelp.title(title);
    }

    public void shouldShowBack(boolean show) {
        titleViewHelp.shouldShowBack(show);
    }

    public void shouldShowClose(boolean show) {
        titleViewHelp.shouldShowClose(show);
    }
}
