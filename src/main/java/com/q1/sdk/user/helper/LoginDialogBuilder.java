/*
 * Sets up the common title bar of a login dialog through a fluent Builder and applies it in
 * build(). The setters only record flags and event names, and nothing touches the views until
 * build(). So build() must run after the dialog's content is set, because it looks the views up by
 * id. When tapped, back and close each report their event, if one is set, to Q1Logger under the
 * login tag and then dismiss the dialog.
 */
package com.q1.sdk.user.helper;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.R;

/**
 * Title bar of a login page (the common frame's back / close / title): which buttons show, the
 * event each one reports, and the game's name as logo.
 */
public class LoginDialogBuilder {

    public static class Builder {
        private final Dialog dialog;
        /**
         * Close shows by default; back and the logo start hidden.
         */
        private boolean closeVisible = true;
        private boolean backVisible;
        private boolean logoVisible;
        private String backEvent;
        private String closeEvent;

        public Builder(Dialog dialog, String pageId) {
            this.dialog = dialog;
        }

        /** one-key page: the only login way, so it can only be closed */
        public Builder setOneKey(boolean oneKey) {
            // The close visibility takes the flag itself: true shows close, false hides it, and
            // the call overrides any earlier setCloseVisible.
            closeVisible = oneKey;
            return this;
        }

        public Builder setCloseVisible(boolean visible) {
            closeVisible = visible;
            return this;
        }

        public Builder setShowBack(boolean show) {
            backVisible = show;
            return this;
        }

        /**
         * setBackVisible and showBack are aliases of setShowBack. All three write the same flag,
         * so the last call wins.
         */
        public Builder setBackVisible(boolean visible) {
            return setShowBack(visible);
        }

        public Builder showBack(boolean show) {
            return setShowBack(show);
        }

        public Builder showLogo(boolean show) {
            logoVisible = show;
            return this;
        }

        public Builder setBackReportEvent(String event) {
            backEvent = event;
            return this;
        }

        /**
         * An alias, like setCloseEvent and closeEvent below for the close event; each pair writes
         * one field, so the last call wins.
         */
        public Builder setBackEvent(String event) {
            return setBackReportEvent(event);
        }

        public Builder setCloseReportEvent(String event) {
            closeEvent = event;
            return this;
        }

        public Builder setCloseEvent(String event) {
            return setCloseReportEvent(event);
        }

        public Builder closeEvent(String event) {
            return setCloseReportEvent(event);
        }

        private void bind(int id, boolean visible, final String event) {
            View view = dialog.findViewById(id);
            // Both ids must exist in the dialog's layout, because the view is used without a null
            // check.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null event skips the report, but the dialog still closes.
                    if (event != null) {
                        Q1Logger.report(event, null, Q1Tag.Q1_LOGIN);
                    }
                    dialog.dismiss();
                }
            });
        }

        public void build() {
            bind(R.id.q1_common_back, backVisible, backEvent);
            bind(R.id.q1_common_close, closeVisible, closeEvent);
            if (logoVisible) {
                // The title becomes the app's label from the package manager. With logoVisible
                // false the title text is left as it was.
                ApplicationInfo app = dialog.getContext().getApplicationInfo();
                ((TextView) dialog.findViewById(R.id.q1_common_title)).setText(app.loadLabel(dialog.getContext().getPackageManager()));
            }
        }
    }
}
