/*
 * Watches a text field and reports a single trace event, named by the constructor argument, the
 * first time the text holds a non-whitespace character. Only onTextChanged does any work. The
 * other two callbacks are empty.
 */
package com.q1.sdk.user.ui.weight;

import android.text.Editable;
import android.text.TextWatcher;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.EventStatusEntity;
import com.q1.sdk.common.usecase.ReportTraceUseCase;

public class TextInputTraceWatcher implements TextWatcher {

    private final String eventName;
    /**
     * Per-instance flag. Once it is set, this watcher never reports again, even if the field is
     * cleared and typed into later.
     */
    private boolean reported;
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextInputTraceWatcher(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 2110, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: typing " " trims to length 0, so nothing is sent. Typing "a" sends the event
        // and sets the flag, and deleting then retyping sends nothing more.
        if (!reported && s.toString().trim().length() > 0) {
            reported = true;
            CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(eventName));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
