/*
 * Process-wide set of user ids guarded by the instance lock, so add, check and remove can be
 * called from any thread. Nothing is persisted, so the set is empty after a restart.
 */
package com.q1.sdk.user.service.record;

import java.util.HashSet;
import java.util.Set;

/**
 * User ids registered in this process; the first login result of such a user is marked new.
 */
public class NewUserRecorder {
    private static final NewUserRecorder instance = new NewUserRecorder();
    private final Set<String> newUsers = new HashSet<>();

    public static NewUserRecorder getInstance() {
        return instance;
    }

    public synchronized void addNewUser(String userId) {
        // Adding an id twice keeps one entry, so a single removeNewUser clears it.
        newUsers.add(userId);
    }

    public synchronized boolean isNewUser(String userId) {
        return newUsers.contains(userId);
    }

    public synchronized void removeNewUser(String userId) {
        newUsers.remove(userId);
    }
}
