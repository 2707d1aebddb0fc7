/*
 * Process-wide event bus. with() returns the channel for a key, creating it on first use, and
 * channels are never removed. A Channel keeps the latest value and a version counter. Each
 * observer is wrapped in a Binding that remembers the version it last saw. setValue raises the
 * version and lets every Binding decide whether to deliver, based on whether its observer is
 * active and has not seen that version. Lifecycle-bound Bindings also listen to their owner and
 * remove themselves when the owner is destroyed.
 */
package com.q1.sdk.common.data.livedata;

import android.os.Handler;
import android.os.Looper;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleObserver;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event bus between presenters and views: one channel per key object (usually an enum constant).
 * A channel works like LiveData without stickiness: an observer gets only values set after it
 * registered; one bound to a LifecycleOwner gets them while the owner is at least STARTED (the last
 * one missed is delivered when it gets there) and is removed when the owner is DESTROYED.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    /**
     * Handler on the main thread, used by postValue so that values are set on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<Object, Channel<?>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Channel<T> with(Object key, Class<T> type) {
        Channel<?> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<T>();
            channels.put(key, channel);
        }
        return (Channel<T>) channel;
    }

    public Channel<Object> with(Object key) {
        return with(key, Object.class);
    }

    public static class Channel<T> {
        private final List<Binding> bindings = new ArrayList<>();
        private T value;
        /**
         * Starts at -1 and rises by one per setValue, so the first value has version 0.
         */
        private int version = -1;

        /**
         * Sets the value and delivers it to active observers; call on the main thread.
         */
        public void setValue(T value) {
            this.value = value;
            version++;
            // Iterates over a copy so observers can remove themselves or others inside onChanged.
            for (Binding b : new ArrayList<>(bindings)) {
                b.deliver();
            }
        }

        public void postValue(final T value) {
            // Each post carries its own value, so several posts are all set on the main thread, in
            // order, and none are merged.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    setValue(value);
                }
            });
        }

        public void observe(LifecycleOwner owner, Observer<T> observer) {
            // An owner that is already destroyed is ignored and no Binding is made.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            Binding b = new Binding(owner, observer);
            bindings.add(b);
            owner.getLifecycle().addObserver(b);
        }

        public void observeForever(Observer<T> observer) {
            // Has no owner, so deliver() treats it as always active. It stays until removeObserver
            // is called.
            bindings.add(new Binding(null, observer));
        }

        public void removeObserver(Observer<T> observer) {
            // Removes every Binding of this observer. A lifecycle Binding stays registered with
            // its owner, but deliver() then finds it missing from bindings and does nothing.
            for (Binding b : new ArrayList<>(bindings)) {
                if (b.observer == observer) {
                    bindings.remove(b);
                }
            }
        }

        private class Binding implements LifecycleObserver {
            final LifecycleOwner owner;
            final Observer<T> observer;
            /**
             * Set to the channel's version at creation. A new observer therefore skips the current
             * value: at version 2 it starts with seen=2 and first receives the value set at
             * version 3.
             */
            int seen = version;

            Binding(LifecycleOwner owner, Observer<T> observer) {
                this.owner = owner;
                this.observer = observer;
            }

            void deliver() {
                boolean active = owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
                // An inactive observer misses the value. When its owner later reaches STARTED,
                // onStateChanged calls deliver and it receives only the latest value, once. The
                // contains check skips Bindings removed during the same dispatch.
                if (active && seen < version && bindings.contains(this)) {
                    seen = version;
                    observer.onChanged(value);
                }
            }

            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.State state) {
                // On DESTROYED the Binding leaves both the channel and the owner's lifecycle. On
                // any other state it tries to deliver, and deliver() checks whether that state
                // counts as active.
                if (state == Lifecycle.State.DESTROYED) {
                    bindings.remove(this);
                    source.getLifecycle().removeObserver(this);
                } else {
                    deliver();
                }
            }
        }
    }
}
