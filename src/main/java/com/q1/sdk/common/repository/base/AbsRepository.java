/*
 * Defines the repository lifecycle hooks and a final start method that runs them in a fixed order.
 */
package com.q1.sdk.common.repository.base;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.utils.Q1CacheUtils;

/**
 * Base of the repositories made by CacheFactory. When first made: doMigrate (once per install, to
 * copy legacy values into this repository's keys), then doPreRead, then onStart. onDestroy clears
 * what the repository holds for the current flow.
 */
public abstract class AbsRepository {

    public final void start() {
        // The flag key is per class name, e.g.
        // "AbsRepository_Migrated_com.q1.sdk.common.repository.AppRepository", so renaming or
        // moving a class runs its migration again.
        String migratedKey = "AbsRepository_Migrated_" + getClass().getName();
        if (!Boolean.TRUE.equals(Q1CacheUtils.getSPreferencesData(migratedKey, Boolean.class))) {
            doMigrate();
            // Set only after doMigrate returns, so a migration that throws runs again on the next
            // start.
            Q1CacheUtils.setSPreferencesData(migratedKey, true);
        }
        doPreRead();
        onStart();
    }

    public void doMigrate() {
    }

    public void doPreRead() {
    }

    public void onStart() {
    }

    public void onDestroy() {
    }

    public Q1Tag getTag() {
        return Q1Tag.Q1SDK_Android;
    }
}
