// Stand-in for androidx.lifecycle.LifecycleRegistry (relocated under com.q1.common.androidx.lifecycle.common).
package com.q1.common.androidx.lifecycle.common;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        // Only the current state is delivered here, DESTROYED included; androidx replays every
        // event up from INITIALIZED and sends none to an observer added after DESTROYED.
        if (state != State.INITIALIZED) {
            observer.onStateChanged(owner, state);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /** Moves to the given state and tells every observer; DESTROYED drops all observers after telling them. */
    public void setCurrentState(State state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(owner, state);
        }
        if (state == State.DESTROYED) {
            observers.clear();
        }
    }
}
