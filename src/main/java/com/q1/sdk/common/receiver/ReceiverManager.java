/*
 * Process-wide registry that starts each module receiver once, deduplicated by class.
 */
package com.q1.sdk.common.receiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the modules' receivers; each is started (onInit) once, when registered.
 */
public class ReceiverManager {
    private static final ReceiverManager INSTANCE = new ReceiverManager();
    private final List<IModuleReceiver> receivers = new ArrayList<>();

    public static ReceiverManager sharedInstance() {
        return INSTANCE;
    }

    public synchronized void registerReceiver(IModuleReceiver receiver) {
        for (IModuleReceiver r : receivers) {
            // Matches on exact runtime class: a second instance of an already registered class is
            // dropped without onInit, while a subclass counts as new.
            if (r.getClass() == receiver.getClass()) {
                return;
            }
        }
        receivers.add(receiver);
        receiver.onInit();
    }
}
